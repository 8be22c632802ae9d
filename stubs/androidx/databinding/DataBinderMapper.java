// Replacement for androidx.databinding.DataBinderMapper (data-binding runtime, not served):
// maps a layout id to the binding class that the app's generated mapper knows for it.
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);
}
