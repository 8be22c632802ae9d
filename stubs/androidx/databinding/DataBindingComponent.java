// Replacement for androidx.databinding.DataBindingComponent (data-binding runtime, not served):
// the holder of binding-adapter instances that generated bindings are handed; the app has none.
package androidx.databinding;

public interface DataBindingComponent {
}
