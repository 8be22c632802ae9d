/*
 * A Handler that keeps its target only through a WeakReference and passes each message, together
 * with the target, to a MessageCallback; messages that arrive after the target has been collected
 * are dropped.
 */
package app.util2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler<T> extends Handler {
    public final WeakReference<T> ref;
    public final MessageCallback<T> callback;

    public interface MessageCallback<T> {
        void handleMessageByRef(T ref, Message msg);
    }

    public WeakHandler(Looper looper, T ref, MessageCallback callback) {
        super(looper);
        this.ref = new WeakReference<>(ref);
        this.callback = callback;
    }

    /**
     * With no Looper given, the Handler binds to the Looper of the thread that creates it.
     */
    public WeakHandler(T ref, MessageCallback callback) {
        this.ref = new WeakReference<>(ref);
        this.callback = callback;
    }

    /**
     * ************* 不要做任何处理  统一交由引用对象处理 ********************
     */
    @Override
    public void handleMessage(Message msg) {
        // Nothing is handled here once the target is gone; all message logic lives in the
        // callback.
        if (ref.get() != null) {
            callback.handleMessageByRef(ref.get(), msg);
        }
    }
}
