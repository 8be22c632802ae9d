/*
 * Forwards strings from WebView page script to the host through the given Handler, and that
 * handler's thread processes them.
 */
package com.ixneren.reader.ui.jsInterface;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;

public class JsPaymentPrivilege {
    public static final int GET_MESSAGE_JSON = 0;
    public Activity mActivity;
    public Handler handler;

    public JsPaymentPrivilege(Activity activity, Handler mHandler) {
        mActivity = activity;
        this.handler = mHandler;
    }

    @JavascriptInterface
    public void openTarget(String str) {
        // Script calls arrive on a WebView background thread, so the string is posted as message
        // code 107 instead of being handled here.
        Message message = handler.obtainMessage();
        message.what = 107;
        message.obj = str;
        message.sendToTarget();
    }
}
