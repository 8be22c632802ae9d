/*
 * Concrete binding for a layout with a RelativeLayout root holding a TextView (tv_title), a plain
 * View (divide_line) and a RecyclerView. Construction maps the tree into a four-slot array, passes
 * the three identified views to the parent constructor, clears the root tag, registers the binding
 * on the root and schedules a first rebind. No variables or observed fields are held, so the
 * binding logic reduces to setting and clearing dirtyFlags.
 */
package app.audiodetail.databinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixneren.reader.R;

public class TitledRecyclerBindingImpl extends TitledRecyclerBinding  {



    @NotNull
    public final RelativeLayout rootLayout;
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    public static final SparseIntArray viewsWithIds;
    static {
        // Slot 0 is kept for the root, so the three ids take slots 1 to 3.
        viewsWithIds = new SparseIntArray();

        viewsWithIds.put(R.id.tv_title, 1);

        viewsWithIds.put(R.id.divide_line, 2);

        viewsWithIds.put(R.id.recyclerView, 3);

    }

    // Non-zero while a rebind is pending
    public long dirtyFlags = -1L;


    public TitledRecyclerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NotNull View root) {
        // 4 is the root plus the three ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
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
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    public TitledRecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order here is the parent constructor's, not the slot order: slot 2, then slot 3,
        // then tv_title from slot 1.
        super(bindingComponent, root, 0
            , (View) bindings[2]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[1]);

        this.rootLayout = (RelativeLayout) bindings[0];

        this.rootLayout.setTag(null);

        setRootTag(root);

        // Sets dirtyFlags to 1 and requests a rebind, so hasPendingBindings reports true until
        // executeBindings clears it.
        this.invalidateAll();

    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored, and any id gets true.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change requests a rebind.
        return false;
    }

}
