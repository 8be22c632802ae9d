/*
 * Concrete binding for the speed dialog. It finds the five identified views in an inflated tree,
 * hands them to the abstract parent and keeps the dirty flag that the data binding runtime
 * queries. Construction runs mapBindings with the id table below, casts each slot to its widget
 * type, tags the root and invalidates at once so that a first rebind is scheduled. No variables or
 * observed fields are held, so executing bindings only clears the flag.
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

public class AudioSpeedSetDialogBindingImpl extends AudioSpeedSetDialogBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    public static final SparseIntArray viewsWithIds;
    static {
        // Slot 0 is kept for the root, so the five ids take slots 1 to 5.
        viewsWithIds = new SparseIntArray();

        viewsWithIds.put(R.id.radioGroup, 1);

        viewsWithIds.put(R.id.rb_speed0, 2);

        viewsWithIds.put(R.id.rb_speed1, 3);

        viewsWithIds.put(R.id.rb_speed2, 4);

        viewsWithIds.put(R.id.rb_speed3, 5);

    }

    // Non-zero while a rebind is pending
    public long dirtyFlags = -1L;

    @NotNull
    public final LinearLayout rootLayout;


    public AudioSpeedSetDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NotNull View root) {
        // 6 is the root plus the five ids, and index 5 holds rb_speed3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No view depends on a variable, so clearing the flag is the whole rebind.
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
            // Set before requestRebind so that hasPendingBindings reports true until
            // executeBindings runs.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    public AudioSpeedSetDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RadioGroup) bindings[1]
            , (RadioButton) bindings[2]
            , (RadioButton) bindings[3]
            , (RadioButton) bindings[4]
            , (RadioButton) bindings[5]
            );
    
        this.rootLayout = (LinearLayout) bindings[0];

        // mapBindings has already read the root's tag to place it at index 0, so the tag is
        // cleared once used.
        this.rootLayout.setTag(null);

        setRootTag(root);

        this.invalidateAll();

    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored, and any id gets true back.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never asks for a rebind.
        return false;
    }

}
