/*
 * Shows one AudioRange as a checkable row. The range name becomes the CheckBox label, the checked
 * flag sets its state, and the click listener goes on the surrounding LinearLayout through a
 * debouncing adapter. Each setter sets one bit (listener 0x1, checked 0x2, range 0x4) and
 * schedules executeBindings, which writes only what those bits select. The invalidate-all bit 0x8
 * appears in every mask, so the first pass writes all three.
 */
package app.audio.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemAudioRangeBindingImpl extends app.audio.binding.ItemAudioRangeBinding  {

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
    public final android.widget.LinearLayout itemLayout;
    @NonNull
    public final android.widget.CheckBox checkBox;

    public ItemAudioRangeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two tagged views: the layout at index 0 and the checkbox at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ItemAudioRangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots; no field is watched, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            );
        this.itemLayout = (android.widget.LinearLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.checkBox = (android.widget.CheckBox) bindings[1];
        this.checkBox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        if (4 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (3 == variableId) {
            // An unboxing cast: a null passed for id 3 throws NullPointerException.
            setChecked((boolean) variable);
        }
        else if (8 == variableId) {
            setRange((com.ixneren.reader.ui.activity.audiodetail.AudioRange) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setChecked(boolean Checked) {
        this.checked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setRange(@Nullable com.ixneren.reader.ui.activity.audiodetail.AudioRange Range) {
        this.range = Range;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String rangeName = null;
        com.ixneren.reader.ui.activity.audiodetail.AudioRange range = null;
        android.view.View.OnClickListener clickListener = null;
        boolean checked = false;

        // All three fields are read on each pass, but each is applied only when its bit or 0x8 is
        // set.
        clickListener = this.clickListener;
        checked = this.checked;
        range = this.range;

        // 0xc means range or invalidate-all. A null range leaves rangeName null, so the label is
        // set to null.
        if ((dirtyFlags & 0xcL) != 0) {




                // read range.getName()
            if (range != null) {
                rangeName = range.getName();
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // 0x9 means listener or invalidate-all. The listener is attached to the row layout,
            // not to the checkbox.
            com.ixneren.reader.ui.activity.audiodetail.CommonBindAdapterKt.onClickWithDebouncing(this.itemLayout, clickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // This adapter calls setChecked only when the state differs, so rebinding an unchanged
            // value does not fire checked-change listeners.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, checked);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // CheckBox is a TextView, so setText sets the label shown beside the box.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkBox, rangeName);
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): checked
        flag 2 (0x4L): range
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
