/*
 * Concrete binding for the time-setting dialog. It maps the inflated tree into an eight-slot
 * array, passes the radio group and six buttons to the abstract parent and keeps the LinearLayout
 * root in its own field. Construction clears the root's tag, registers the binding on the root and
 * invalidates, so the runtime sees a pending rebind. No variables or observed fields are held, so
 * rebinding only resets dirtyFlags to 0.
 */
package app.audiodetail.databinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

import com.ixneren.reader.R;

public class AudioTimeSetDialogBindingImpl extends AudioTimeSetDialogBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    public static final SparseIntArray viewsWithIds;
    static {
        // Slot 0 is kept for the root, so the seven ids take slots 1 to 7 and rb_timeset_5 lands
        // at 7.
        viewsWithIds = new SparseIntArray();

        viewsWithIds.put(R.id.radioGroup, 1);

        viewsWithIds.put(R.id.rb_timeset_0, 2);

        viewsWithIds.put(R.id.rb_timeset_1, 3);

        viewsWithIds.put(R.id.rb_timeset_2, 4);

        viewsWithIds.put(R.id.rb_timeset_3, 5);

        viewsWithIds.put(R.id.rb_timeset_4, 6);

        viewsWithIds.put(R.id.rb_timeset_5, 7);

    }

    // Non-zero while a rebind is pending
    public long dirtyFlags = -1L;

    @NotNull
    public final LinearLayout rootLayout;


    public AudioTimeSetDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NotNull View root) {
        // 8 is the root plus the seven ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No view reads a variable, so clearing the flag completes the rebind.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set before requestRebind so that hasPendingBindings answers true until
            // executeBindings runs.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    public AudioTimeSetDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RadioGroup) bindings[1]
            , (RadioButton) bindings[2]
            , (RadioButton) bindings[3]
            , (RadioButton) bindings[4]
            , (RadioButton) bindings[5]
            , (RadioButton) bindings[6]
            , (RadioButton) bindings[7]
            );
    
        this.rootLayout = (LinearLayout) bindings[0];

        // mapBindings already used this tag to put the root at index 0, so it is cleared once
        // read.
        this.rootLayout.setTag(null);

        // Stores this binding on the root so the library can return it later for that view.
        setRootTag(root);

        this.invalidateAll();

    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No value is kept, and every id, known or not, gets true.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change triggers a rebind.
        return false;
    }

}
