// Replacement for androidx.databinding.ObservableLong (data-binding runtime, not served):
// a long that notifies its observers when it changes.
package androidx.databinding;

public class ObservableLong extends BaseObservable {
    private long mValue;

    public ObservableLong() {
    }

    public ObservableLong(long value) {
        mValue = value;
    }

    public long get() {
        return mValue;
    }

    public void set(long value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
