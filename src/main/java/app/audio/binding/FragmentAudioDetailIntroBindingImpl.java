package app.audio.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.ixneren.reader.model.audio.AudioDetailResult;
import com.ixneren.reader.ui.activity.audiodetail.AudioDetailViewModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentAudioDetailIntroBindingImpl extends app.audio.binding.FragmentAudioDetailIntroBinding {

    /**
     * Both are passed to mapBindings; null means no included layouts and no id-only views are
     * looked up.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
         sViewsWithIds = null;
    }
    // views
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    public final com.ixneren.reader.view.CollapsedTextView introText;
    @NonNull
    public final TextView authorText;
    @NonNull
    public final TextView recorderText;
    @NonNull
    public final TextView categoryText;
    @NonNull
    public final TextView copyrightLabel;
    @NonNull
    public final TextView copyrightText;

    public FragmentAudioDetailIntroBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and collects the 7 tagged views into an array, indexed as the
        // second constructor reads it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public FragmentAudioDetailIntroBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            );
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the binding tag that mapBindings used to find each view.
        this.scrollView.setTag(null);
        this.introText = (com.ixneren.reader.view.CollapsedTextView) bindings[1];
        this.introText.setTag(null);
        this.authorText = (TextView) bindings[2];
        this.authorText.setTag(null);
        this.recorderText = (TextView) bindings[3];
        this.recorderText.setTag(null);
        this.categoryText = (TextView) bindings[4];
        this.categoryText.setTag(null);
        this.copyrightLabel = (TextView) bindings[5];
        this.copyrightLabel.setTag(null);
        this.copyrightText = (TextView) bindings[6];
        this.copyrightText.setTag(null);
        // Attaches this binding to root, so a later bind on the same view can find it.
        setRootTag(root);
        // Forces the first pass to fill every view, even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the invalidate-all bit. It is inside every mask that executeBindings
                // tests (0x25, 0x26 and 0x27), so every branch runs.
                mDirtyFlags = 0x20L;
        }
        // Schedules the pass instead of running it now, so several changes in a row are applied in
        // one executeBindings call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (14 == variableId) {
            setViewModel((com.ixneren.reader.ui.activity.audiodetail.AudioDetailViewModel) variable);
        }
        else if (10 == variableId) {
            setEventHandler((com.ixneren.reader.ui.activity.audiodetail.AudioDetailActivity.EventHandler) variable);
        }
        else if (4 == variableId) {
            setClickProxy((com.ixneren.reader.ui.activity.audiodetail.AudioDetailActivity.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ixneren.reader.ui.activity.audiodetail.AudioDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setEventHandler(@Nullable com.ixneren.reader.ui.activity.audiodetail.AudioDetailActivity.EventHandler EventHandler) {
        // Only stores the handler. executeBindings never reads it, so no dirty bit is set and no
        // rebind is requested; setClickProxy does the same.
        this.eventHandler = EventHandler;
    }
    @Override
    public void setClickProxy(@Nullable com.ixneren.reader.ui.activity.audiodetail.AudioDetailActivity.ClickProxy ClickProxy) {
        this.clickProxy = ClickProxy;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match the updateRegistration calls in executeBindings. A true result makes the
        // base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeCopyright((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeData((androidx.databinding.ObservableField<com.ixneren.reader.model.audio.AudioDetailResult.AudioDetail>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCopyright(androidx.databinding.ObservableField<java.lang.String> Copyright, int fieldId) {
        // ObservableField reports a value change with field id 0. Any other id returns false, so
        // no bit is set and no rebind happens.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeData(androidx.databinding.ObservableField<com.ixneren.reader.model.audio.AudioDetailResult.AudioDetail> Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and zeroed under the lock. A bit set while this pass runs survives
        // and triggers the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass works on one view model even if setViewModel runs
        // meanwhile.
        AudioDetailViewModel viewModel = this.viewModel;
        java.lang.String viewModelCopyrightValue = null;
        int copyrightVisibility = 0;
        AudioDetailResult.AudioDetail data = null;
        java.lang.String dataIntro = null;
        java.lang.String dataSiteCategoryName = null;
        boolean dataNotNull = false;
        int categoryVisibility = 0;

        if ((dirtyFlags & 0x27L) != 0) {

            if ((dirtyFlags & 0x25L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelCopyright = null;
                if (viewModel != null) {
                    // read viewModel.copyright
                    viewModelCopyright = viewModel.getCopyright();
                }
                // Registering null, when there is no view model or no field, drops the earlier
                // listener in slot 0. A replaced view model's field therefore stops triggering
                // rebinds.
                updateRegistration(0, viewModelCopyright);

                if (viewModelCopyright != null) {
                    // read viewModel.copyright.value
                    viewModelCopyrightValue = viewModelCopyright.get();
                }

                    // read viewModelCopyright.value == null
                boolean copyrightNull = viewModelCopyrightValue == null;
                if((dirtyFlags & 0x25L) != 0) {
                    if(copyrightNull) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                    // read viewModelCopyright.value == null ? View.INVISIBLE : View.VISIBLE
                copyrightVisibility = ((copyrightNull) ? (View.INVISIBLE) : (View.VISIBLE));
            }

            if ((dirtyFlags & 0x26L) != 0) {
                androidx.databinding.ObservableField<AudioDetailResult.AudioDetail> viewModelData = null;
                if (viewModel != null) {
                    // read viewModel.data
                    viewModelData = viewModel.getData();
                }
                // Same as slot 0: the listener moves to the current data field, or is dropped when
                // there is none.
                updateRegistration(1, viewModelData);

                if (viewModelData != null) {
                    // read viewModel.data.value
                    data = viewModelData.get();
                }

                if (data != null) {
                    // read viewModel.data.value.intro
                    dataIntro = data.intro;
                    // read viewModel.data.value.siteCategoryName
                    dataSiteCategoryName = data.siteCategoryName;
                }

                    // read viewModel.data.value == null
                boolean dataNull = data == null;
                // Besides driving the text choices below, this decides which later bits are added
                // to the local copy.
                dataNotNull = data != null;
                if((dirtyFlags & 0x26L) != 0) {
                    if(dataNull) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                if((dirtyFlags & 0x26L) != 0) {
                    if(dataNotNull) {
                            // Non-null data adds 0x80, 0x800 and 0x8000, which unlock the
                            // recorder, recorder-visibility and author steps below. Null data
                            // leaves those bits clear, so the steps are skipped.
                            dirtyFlags |= 0x80L | 0x800L | 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x40L | 0x400L | 0x4000L;
                    }
                }

                    // read viewModel.data.value == null ? View.INVISIBLE : View.VISIBLE
                categoryVisibility = ((dataNull) ? (View.INVISIBLE) : (View.VISIBLE));
            }
        }
        java.lang.String recorderNameText = null;
        int recorderVisibility = 0;

        // Reached only through bits that are set when data was non-null in this pass.
        if ((dirtyFlags & 0x8080L) != 0) {
            java.lang.String dataAlbumRecorderName = null;
            if (data != null) {
                // read data.albumRecorderName
                dataAlbumRecorderName = data.albumRecorderName;
            }

            if ((dirtyFlags & 0x8000L) != 0) {
                // Java concatenation turns a null albumRecorderName into the text "null". For
                // example, the name "A" yields the fixed prefix followed by "A".
                recorderNameText = ("主播：") + (dataAlbumRecorderName);
            }
            if ((dirtyFlags & 0x80L) != 0) {

                    // read ("签约主播".equals(data.albumRecorderName))
                boolean signedRecorder = ("签约主播".equals(dataAlbumRecorderName));
                if((dirtyFlags & 0x80L) != 0) {
                    if(signedRecorder) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }

                    // read ("签约主播".equals(data.albumRecorderName)) ? View.GONE : View.VISIBLE
                recorderVisibility = ((signedRecorder) ? (View.GONE) : (View.VISIBLE));
            }
        }
        java.lang.String authorNameText = null;
        if ((dirtyFlags & 0x800L) != 0) {
            java.lang.String dataAuthorName = null;
            if (data != null) {
                // read data.authorName
                dataAuthorName = data.authorName;
            }

            // The same concatenation rule applies: a null authorName becomes "null" after the
            // prefix.
            authorNameText = ("作者：") + (dataAuthorName);
        }
        java.lang.String recorderLine = null;
        java.lang.String authorLine = null;
        // With no data, both lines become "" and the recorder line is forced to GONE, overriding
        // the default 0, which is VISIBLE.
        if ((dirtyFlags & 0x26L) != 0) {
                // without data the recorder line is hidden and both lines are empty
            if (!dataNotNull) {
                recorderVisibility = View.GONE;
            }
            recorderLine = dataNotNull ? recorderNameText : "";
            authorLine = dataNotNull ? authorNameText : "";
        }
        else {
            recorderVisibility = 0;
        }
        if ((dirtyFlags & 0x26L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.introText, dataIntro);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorText, authorLine);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recorderText, recorderLine);
            this.recorderText.setVisibility(recorderVisibility);
            this.categoryText.setVisibility(categoryVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryText, dataSiteCategoryName);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            this.copyrightLabel.setVisibility(copyrightVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.copyrightText, viewModelCopyrightValue);
            this.copyrightText.setVisibility(copyrightVisibility);
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): copyright
        flag 1 (0x2L): data
        flag 2 (0x4L): viewModel
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
