// Stand-in for cn.alrovan.net.RequestSender (the bank-card payment SDK under a scrambled root, not served): no payment server exists here, so every request fails on the main thread with the server's busy code.
package cn.alrovan.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.alrovan.protocol.Cmd;

public class RequestSender {
    /** The code the payment server gives when it cannot take a request. */
    public static final String ERROR_UNAVAILABLE = "2S9999";

    public static void send(Context context, final Cmd cmd, final ResultCallback callback, boolean showLoading) {
        cmd.setError(ERROR_UNAVAILABLE, "");
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(cmd));
    }
}
