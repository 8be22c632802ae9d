/*
 * Concrete binding for the timer dialog. The constructor scans the inflated tree once, using
 * sViewsWithIds to put each view that has an id at a fixed slot of the bindings array, casts the
 * slots, and passes them to the parent. Nothing is data-bound, so invalidateAll, executeBindings
 * and hasPendingBindings only set, clear and test mDirtyFlags, and every access locks on this.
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

public class AudioTimeSetBindingImpl extends AudioTimeSetBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 7 here correspond to the bindings[1] to bindings[7] casts below. Slot 0 is
        // the root LinearLayout.
        sViewsWithIds.put(R.id.radioGroup, 1);
        sViewsWithIds.put(R.id.rb_timeset_0, 2);
        sViewsWithIds.put(R.id.rb_timeset_1, 3);
        sViewsWithIds.put(R.id.rb_timeset_2, 4);
        sViewsWithIds.put(R.id.rb_timeset_3, 5);
        sViewsWithIds.put(R.id.rb_timeset_4, 6);
        sViewsWithIds.put(R.id.rb_timeset_5, 7);
    }
    @NonNull
    public final LinearLayout mboundView0;

    public AudioTimeSetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array length: the root at slot 0 plus seven mapped views, for example
        // rb_timeset_5 at slot 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public AudioTimeSetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RadioGroup) bindings[1]
            , (RadioButton) bindings[2]
            , (RadioButton) bindings[3]
            , (RadioButton) bindings[4]
            , (RadioButton) bindings[5]
            , (RadioButton) bindings[6]
            , (RadioButton) bindings[7]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the lookup tag from the root, and setRootTag then attaches this binding to the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets one dirty bit and requests a rebind, so a first executeBindings pass is scheduled.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is the whole pass; afterwards hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // all bits set until the first invalidateAll()
    public long mDirtyFlags = 0xffffffffffffffffL;
}
