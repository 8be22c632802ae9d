/*
 * Exposes refreshAccount to JavaScript in a WebView page; it posts a RefreshUserInfoEvent on the
 * default EventBus so subscribers reload the account. The post happens on the bridge's calling
 * thread, so each subscriber's thread mode decides where it runs.
 */
package com.ixneren.reader.ui.jsIntermodulation;

import android.app.Activity;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.ixneren.reader.event.RefreshUserInfoEvent;

import org.greenrobot.eventbus.EventBus;

public class JsBankPay {
    public static final String JS_TO_Android = "ixneren";             // Javascript映射Android对象的结构名   H5js调用 ixneren.xxx()

    private Activity mActivity;
    private WebView mWebView;
    private Handler handler;

    public JsBankPay(Activity context, WebView webView, Handler handler) {
        this.mActivity = context;
        this.mWebView = webView;
        this.handler = handler;
    }
    @JavascriptInterface
    public void refreshAccount() {
        EventBus.getDefault().post(new RefreshUserInfoEvent());
    }
}
