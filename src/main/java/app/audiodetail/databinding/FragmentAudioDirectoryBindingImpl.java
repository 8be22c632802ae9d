/*
 * Concrete binding for fragmen_audio_directory that keeps the chapter-count text and three click
 * listeners in step with the bound variables. Setters and observable change callbacks only set
 * bits in mDirtyFlags and request a rebind. executeBindings later snapshots and clears those bits
 * and updates only the views whose mask matches. The count text comes from viewModel.getData(), an
 * ObservableField registered as local slot 0. Setting a new AudioDetail there marks bit 0x1
 * through onFieldChange and refreshes the text without resetting the view model.
 */
package app.audiodetail.databinding;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import android.view.View;

import com.ixneren.reader.R;

public class FragmentAudioDirectoryBindingImpl extends FragmenAudioDirectoryBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null includes: this layout embeds no included bindings, so only the id map below feeds
        // the view lookup.
        sIncludes = null;
        // Id-mapped views take slots 5 to 7 of the bindings array, after the tagged views at 0 to
        // 4, and the constructor reads them back by the same numbers.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_top, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.recyclerViewAudioSelect, 7);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout headerLayout;
    @NonNull
    public final android.widget.RelativeLayout directoryLayout;
    @NonNull
    public final android.widget.TextView chapterLayout;

    public FragmentAudioDirectoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an 8-slot array, one slot per tagged or id-mapped
        // view, which the second constructor then casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public FragmentAudioDirectoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, matching the single observable, viewModel.data, that
        // this class registers in slot 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Slots 0 to 4 are the tagged views; each gets its binding tag cleared once mapBindings
        // has placed it, while id-mapped slots carry no such tag.
        this.containerLayout.setTag(null);
        this.headerLayout = (android.widget.RelativeLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.directoryLayout = (android.widget.RelativeLayout) bindings[1];
        this.directoryLayout.setTag(null);
        this.chapterLayout = (android.widget.TextView) bindings[3];
        this.chapterLayout.setTag(null);
        this.chapterCountText.setTag(null);
        setRootTag(root);
        // Sets the all-views bit so the first executeBindings pass fills every view and attaches
        // every listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: every mask in executeBindings includes 0x20, so this
                // bit alone forces a full pass.
                mDirtyFlags = 0x20L;
        }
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
        // An unknown id leaves variableSet false so the caller can tell this binding has no such
        // variable; a value of the wrong type for a known id fails in the cast.
        if (6 == variableId) {
            setChapterClickListener((android.view.View.OnClickListener) variable);
        }
        else if (8 == variableId) {
            setDirectoryClickListener((android.view.View.OnClickListener) variable);
        }
        else if (10 == variableId) {
            setViewModel((com.ixneren.reader.ui.activity.audiodetail.AudioDetailViewModel) variable);
        }
        else if (5 == variableId) {
            setShortClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChapterClickListener(@Nullable android.view.View.OnClickListener ChapterClickListener) {
        // The field is written before the 0x2 bit is set, so the rebind pass reads the new
        // listener; only the chapterLayout click handler depends on this bit.
        this.chapterClickListener = ChapterClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setDirectoryClickListener(@Nullable android.view.View.OnClickListener DirectoryClickListener) {
        this.directoryClickListener = DirectoryClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.ixneren.reader.ui.activity.audiodetail.AudioDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setShortClickListener(@Nullable android.view.View.OnClickListener ShortClickListener) {
        this.shortClickListener = ShortClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The unchecked cast relies on slot 0 only ever being registered with
                // viewModel.getData() in executeBindings.
                return onChangeAudioDetail((androidx.databinding.ObservableField<com.ixneren.reader.model.audio.AudioDetailResult.AudioDetail>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAudioDetail(androidx.databinding.ObservableField<com.ixneren.reader.model.audio.AudioDetailResult.AudioDetail> ViewModelAudioDetail, int fieldId) {
        // Only fieldId 0, the whole-value change an ObservableField reports when set, marks the
        // data bit. Returning true asks the base class to rebind; false ignores the event.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying then zeroing under the lock means changes arriving while views are updated
            // set fresh bits and trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener chapterClickListener = this.chapterClickListener;
        int viewModelAudioDetailChapterCount = 0;
        androidx.databinding.ObservableField<com.ixneren.reader.model.audio.AudioDetailResult.AudioDetail> viewModelAudioDetail = null;
        android.view.View.OnClickListener directoryClickListener = this.directoryClickListener;
        java.lang.String javaLangStringViewModelAudioDetailChapterCount = null;
        com.ixneren.reader.ui.activity.audiodetail.AudioDetailViewModel viewModel = this.viewModel;
        android.view.View.OnClickListener shortClickListener = this.shortClickListener;
        com.ixneren.reader.model.audio.AudioDetailResult.AudioDetail viewModelAudioDetailGet = null;

        // 0x29 combines the data bit 0x1, the viewModel bit 0x8 and the all bit 0x20, so the text
        // is rebuilt when either the view model or its data changes.
        if ((dirtyFlags & 0x29L) != 0) {



                if (viewModel != null) {
                    // read viewModel.data
                    viewModelAudioDetail = viewModel.getData();
                }
                // Registering even a null value replaces the observer on slot 0, so a previous
                // view model's data stops driving this binding.
                updateRegistration(0, viewModelAudioDetail);


                if (viewModelAudioDetail != null) {
                    // read viewModel.data.get()
                    viewModelAudioDetailGet = viewModelAudioDetail.get();
                }
            if ((dirtyFlags & 0x29L) != 0) {

                // With no view model or no data the count stays 0. A count of 12 yields the fixed
                // prefix, then "12", then the fixed suffix.
                if (viewModelAudioDetailGet != null) {
                    // read viewModel.data.get().chapterCount
                    viewModelAudioDetailChapterCount = viewModelAudioDetailGet.chapterCount;
                }
            }


                // read ("共"+(viewModel.data.get().chapterCount))+"章"
                javaLangStringViewModelAudioDetailChapterCount = ("共"+(viewModelAudioDetailChapterCount))+("章");
        }
        // batch finished
        if ((dirtyFlags & 0x24L) != 0) {

            // containerLayout and directoryLayout share directoryClickListener, which is passed to
            // the adapter as is, null included.
            com.ixneren.reader.ui.activity.audiodetail.CommonBindAdapterKt.onClickWithDebouncing(this.containerLayout, directoryClickListener);
            com.ixneren.reader.ui.activity.audiodetail.CommonBindAdapterKt.onClickWithDebouncing(this.directoryLayout, directoryClickListener);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            com.ixneren.reader.ui.activity.audiodetail.CommonBindAdapterKt.onClickWithDebouncing(this.chapterLayout, chapterClickListener);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chapterCountText, javaLangStringViewModelAudioDetailChapterCount);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // chapterCountText gets shortClickListener through the separate Short adapter, apart
            // from the chapterLayout listener set above.
            com.ixneren.reader.ui.activity.audiodetail.CommonBindAdapterKt.onClickWithDebouncingShort(this.chapterCountText, shortClickListener);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.data
        flag 1 (0x2L): chapterClickListener
        flag 2 (0x4L): directoryClickListener
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): shortClickListener
        flag 5 (0x20L): null
    flag mapping end*/
}
