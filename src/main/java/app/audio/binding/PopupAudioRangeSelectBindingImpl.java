/*
 * Concrete binding for the popup layout that tracks pending work in a bit mask. Setting the click
 * handler sets bit 0x2 and invalidateAll sets 0x4, and each then requests a rebind.
 * executeBindings takes and clears the mask under the object lock. When either bit is set, it
 * applies the current handler to the root LinearLayout through
 * CommonBindAdapterKt.onClickWithDebouncing. The view model is only stored, and executeBindings
 * never reads it.
 */
package app.audio.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.activity.audiodetail.CommonBindAdapterKt;

public class PopupAudioRangeSelectBindingImpl extends PopupAudioRangeSelectBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The recycler view's id maps to slot 1 of the bindings array; slot 0 holds the root,
        // which makes the two slots requested below.
        sViewsWithIds.put(R.id.recyclerViewAudioSelect, 1);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public PopupAudioRangeSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public PopupAudioRangeSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers this binding on the root, then invalidateAll makes the first executeBindings
        // apply the click handler even while it is still null.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial mask, set by the field initializer right after
                // super returned, with just 0x4; in executeBindings 0x4 & 0x6 is non-zero, so a
                // full pass runs.
                mDirtyFlags = 0x4L;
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
        // Id 14 goes to setViewModel and id 6 to setClickHandler; any other id returns false, so
        // the caller knows it was not accepted here.
        if (14 == variableId) {
            setViewModel((com.ixneren.reader.ui.activity.audiodetail.AudioDetailViewModel) variable);
        }
        else if (6 == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable android.view.View.OnClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.ixneren.reader.ui.activity.audiodetail.AudioDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the mask inside the lock means a setter running during this pass
            // sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickHandler = mClickHandler;
        if ((dirtyFlags & 0x6L) != 0) {
            CommonBindAdapterKt.onClickWithDebouncing(this.rootLayout, clickHandler);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): clickHandler
        flag 2 (0x4L): null
    flag mapping end*/
}
