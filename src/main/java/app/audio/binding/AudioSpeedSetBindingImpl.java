/*
 * Concrete binding for the speed dialog. The constructor walks the inflated tree once, and
 * sViewsWithIds places each view that has an id at a fixed index of the bindings array before the
 * parent receives those views. No variables or expressions are bound, so the dirty-flag cycle only
 * records and clears a pending rebind. invalidateAll sets one bit and schedules a rebind,
 * executeBindings clears the flags, and hasPendingBindings reports whether any bit remains. Every
 * access to mDirtyFlags synchronizes on this.
 */
package app.audio.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixneren.reader.R;

public class AudioSpeedSetBindingImpl extends AudioSpeedSetBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The numbers 1 to 5 must match the bindings[] indices cast in the second constructor.
        // Index 0 is left for the root LinearLayout.
        sViewsWithIds.put(R.id.radioGroup, 1);
        sViewsWithIds.put(R.id.rb_speed0, 2);
        sViewsWithIds.put(R.id.rb_speed1, 3);
        sViewsWithIds.put(R.id.rb_speed2, 4);
        sViewsWithIds.put(R.id.rb_speed3, 5);
    }
    @NonNull
    public final LinearLayout mboundView0;

    public AudioSpeedSetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 6: the root at index 0 plus the five mapped views at indices 1 to 5. A
        // smaller size would leave no slot for index 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public AudioSpeedSetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RadioGroup) bindings[1]
            , (RadioButton) bindings[2]
            , (RadioButton) bindings[3]
            , (RadioButton) bindings[4]
            , (RadioButton) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that was used to find the root, and setRootTag then stores this binding
        // on the root view so it can later be looked up from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with one dirty bit and a scheduled rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Accepts every variable id and stores nothing; returning true reports success to callers
        // such as DataBindingUtil.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the flags, which makes hasPendingBindings false; there are no view values to
        // push.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // all bits set until the first invalidateAll()
    public long mDirtyFlags = 0xffffffffffffffffL;
}
