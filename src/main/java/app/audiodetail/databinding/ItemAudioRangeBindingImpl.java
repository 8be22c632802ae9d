/*
 * Binds an audio range row: a CheckBox whose checked state and text come from the bound values,
 * inside a LinearLayout that receives a debounced click listener. Setters mark bit 1 (click
 * listener), 2 (checked) or 4 (range) and request a rebind; invalidateAll sets bit 8.
 * executeBindings takes and clears the flags and updates only the affected parts, and
 * onFieldChange always returns false because nothing observable is registered.
 */
package app.audiodetail.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ixneren.reader.ui.activity.audiodetail.AudioRange;
import com.ixneren.reader.ui.activity.audiodetail.CommonBindAdapterKt;

public class ItemAudioRangeBindingImpl extends ItemAudioRangeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final CheckBox checkBox;
    public long dirtyFlags;

    public ItemAudioRangeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two tagged views: index 0 the root layout, index 1 the CheckBox.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public ItemAudioRangeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.checkBox = (CheckBox) bindings[1];
        this.checkBox.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // Bit 8 passes all three masks used in executeBindings, so the whole row is rebound.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Ids: 5 is the click listener, 11 the checked state, 3 the range; any other id returns
        // false.
        boolean variableSet = true;
        if (5 == variableId) {
            setClickListener((View.OnClickListener) value);
        } else if (11 == variableId) {
            setChecked((boolean) value);
        } else if (3 == variableId) {
            setAudioRange((AudioRange) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlag;
        synchronized (this) {
            dirtyFlag = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Stays null when the range is null or unchanged; the text write below uses the same 0xc
        // mask, so an unread null is never written.
        String nameVal = null;
        View.OnClickListener clickListenerVal = this.mClickListener;
        boolean checkedVal = this.mChecked;
        AudioRange audioRangeVal = this.mAudioRange;

        // 0xc = range | full refresh.
        if ((0xcL & dirtyFlag) != 0L) {
            if (audioRangeVal != null) {
                nameVal = audioRangeVal.getName();
            }
        }
        // 9 = click listener | full refresh.
        if ((9L & dirtyFlag) != 0L) {
            CommonBindAdapterKt.onClickWithDebouncing(this.rootLayout, clickListenerVal);
        }
        // 0xa = checked | full refresh; the checked state and the CheckBox text update
        // independently of each other.
        if ((0xaL & dirtyFlag) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, checkedVal);
        }
        if ((0xcL & dirtyFlag) != 0L) {
            TextViewBindingAdapter.setText(this.checkBox, nameVal);
        }
    }

    /**
     * Each setter stores its value, sets its own bit under the lock, notifies its variable id and
     * then requests a rebind.
     */
    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public void setChecked(boolean checked) {
        this.mChecked = checked;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }

    @Override
    public void setAudioRange(@Nullable AudioRange audioRange) {
        this.mAudioRange = audioRange;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
