/*
 * Implements the audio directory binding by recording in a bit set what changed and updating only
 * the affected views on the next bind pass. Each setter stores its value, sets its own bit,
 * notifies its property id and requests a rebind. A change to the view model's observable data
 * field sets bit 0x1 through onFieldChange, and invalidateAll sets 0x20 to force every view.
 * executeBindings takes the bits under the lock, clears them, recomputes the chapter-count text
 * and reattaches debounced click listeners only where the bits match each view's mask.
 */
package app.audio.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.ixneren.reader.R;
import com.ixneren.reader.model.audio.AudioDetailResult;
import com.ixneren.reader.ui.activity.audiodetail.AudioDetailViewModel;
import com.ixneren.reader.ui.activity.audiodetail.CommonBindAdapterKt;

public class FragmentAudioDirectoryBindingImpl extends FragmentAudioDirectoryBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Views that have an id but no binding expression are put at fixed slots 5 to 7 of the
        // array built by mapBindings. Slots 0 to 4 hold the views that the constructor reads and
        // tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_top, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.recyclerViewAudioSelect, 7);
    }

    @NonNull
    public final RelativeLayout rlFirst;
    @NonNull
    public final RelativeLayout rlSecond;
    @NonNull
    public final TextView tvAction;
    public long mDirtyFlags;

    public FragmentAudioDirectoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings is asked for 8 slots, enough to cover index 7, the highest one read in the
        // other constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    public FragmentAudioDirectoryBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // One local field is reserved, for the view model's observable data, which executeBindings
        // registers as field 0.
        super(bindingComponent, view, 1
                , (LinearLayout) objects[4]
                , (RecyclerView) objects[6]
                , (RecyclerView) objects[7]
                , (NestedScrollView) objects[5]
                , (TextView) objects[2]
        );
        // Starting with every bit set and then calling invalidateAll leaves exactly 0x20, so the
        // first pass binds every view.
        this.mDirtyFlags = -1L;
        this.layoutRoot.setTag(null);
        this.rlFirst = (RelativeLayout) objects[0];
        this.rlFirst.setTag(null);
        this.rlSecond = (RelativeLayout) objects[1];
        this.rlSecond.setTag(null);
        this.tvAction = (TextView) objects[3];
        this.tvAction.setTag(null);
        this.tvChapterCount.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (9 == variableId) {
            setBottomClickListener((android.view.View.OnClickListener) variable);
        } else if (5 == variableId) {
            setListClickListener((android.view.View.OnClickListener) variable);
        } else if (14 == variableId) {
            setViewModel((AudioDetailViewModel) variable);
        } else if (4 == variableId) {
            setChapterClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters and executeBindings use, so a bit set on
        // another thread is seen.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns the bit instead of ORing it in. 0x20 is part of every mask tested in
            // executeBindings, so one pass redoes all the views.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is ever registered. Any other id is ignored and reports no change.
        switch (localFieldId) {
            case 0:
                return onDetailChanged((ObservableField<AudioDetailResult.AudioDetail>) object, fieldId);
        }
        return false;
    }

    private boolean onDetailChanged(ObservableField<AudioDetailResult.AudioDetail> viewModelData, int fieldId) {
        // Only a whole-value change, field id 0, marks the chapter text dirty; other field ids
        // return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setChapterClickListener(@Nullable View.OnClickListener ChapterClickListener) {
        this.chapterClickListener = ChapterClickListener;
        synchronized (this) {
            // Bit 0x10 is tested only by mask 0x30, so a new chapter listener rewires the
            // chapter-count click without recomputing the text.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setListClickListener(@Nullable View.OnClickListener ListClickListener) {
        this.listClickListener = ListClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setBottomClickListener(@Nullable View.OnClickListener BottomClickListener) {
        this.bottomClickListener = BottomClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // The flags are copied and zeroed under the lock, so a change that arrives while this pass
        // runs sets fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener bottomClickListener = this.bottomClickListener;
        android.view.View.OnClickListener listClickListener = this.listClickListener;
        AudioDetailViewModel viewModel = this.viewModel;
        android.view.View.OnClickListener chapterClickListener = this.chapterClickListener;
        AudioDetailResult.AudioDetail viewModelDataGet = null;
        String chapterCountText = null;

        // Mask 0x29 covers a data change (0x1), a new view model (0x8) or a full rebind (0x20).
        // For example, setViewModel alone sets 0x8, which passes here but fails the 0x24 and 0x22
        // checks below, so the click listeners are not reattached.
        if ((dirtyFlags & 0x29L) != 0) {
            ObservableField<AudioDetailResult.AudioDetail> viewModelData = null;

            if (viewModel != null) {
                viewModelData = viewModel.getData();
            }
            // The registration is refreshed on each such pass, with null when no view model is
            // set, so later changes to the current data field come back through onFieldChange as
            // field 0.
            updateRegistration(0, viewModelData);

            if (viewModelData != null) {
                viewModelDataGet = viewModelData.get();
            }

            // A missing view model or data counts as 0 chapters. A detail with chapterCount 12
            // yields the text 共12章.
            String chapterCountPrefix = "共" + (viewModelDataGet != null ? viewModelDataGet.chapterCount : 0);

            chapterCountText = chapterCountPrefix + "章";
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // The root layout and rlSecond share the list listener and are rewired together
            // whenever bit 0x4 or 0x20 is set.
            CommonBindAdapterKt.onClickWithDebouncing(this.layoutRoot, listClickListener);
            CommonBindAdapterKt.onClickWithDebouncing(this.rlSecond, listClickListener);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            CommonBindAdapterKt.onClickWithDebouncing(this.tvAction, bottomClickListener);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            TextViewBindingAdapter.setText(this.tvChapterCount, chapterCountText);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Unlike the other clickable views, the chapter-count view uses the short debounce
            // variant.
            CommonBindAdapterKt.onClickWithDebouncingShort(this.tvChapterCount, chapterClickListener);
        }
    }

    @Override
    public void setViewModel(@Nullable AudioDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x8 is only in mask 0x29, so a new view model refreshes the chapter text and its
            // data registration but no click listeners.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

}
