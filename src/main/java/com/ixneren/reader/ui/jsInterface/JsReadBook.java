/*
 * Bridge exposed to a WebView's JavaScript. Most methods turn a page call into a Message on the
 * injected Handler, tagged with a numeric what code and sometimes a payload in obj or arg1/arg2,
 * so the Handler's owner acts on it on its own thread. The overloads taking a String ignore the
 * argument and reuse the no-argument version, so pages can call either form. refreshUserInfo
 * instead posts a RefreshUserInfoEvent to the default EventBus, and recharge parses a JSON payload
 * first and forwards only non-zero product ids.
 */
package com.ixneren.reader.ui.jsInterface;

import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;

import com.ixneren.reader.model.JSRecharge;
import com.ixneren.reader.support.RefreshUserInfoEvent;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.greenrobot.eventbus.EventBus;

public class JsReadBook {
    /**
     * Receives every handler-based message built here and must be non-null, since each of those
     * methods calls obtainMessage on it. JavascriptInterface methods run on the WebView's bridge
     * thread, so routing through this Handler moves the work onto the Handler's looper thread.
     */
    public Handler handler;

    public JsReadBook(Handler handler) {
        this.handler = handler;
    }

    /**
     * 打开书城
     **/
    @JavascriptInterface
    public void goToBookStore() {
        // obtainMessage returns a pooled Message already targeted at handler, so sendToTarget
        // needs no handler argument; the receiver tells calls apart only by the what code.
        Message message = handler.obtainMessage();
        message.what = 102;
        message.sendToTarget();
    }

    @JavascriptInterface
    public void goToBookStore(String data) {
        // The page's argument is discarded, so both overloads send the same message.
        goToBookStore();
    }

    @JavascriptInterface
    public void goToLogin() {
        Message message = handler.obtainMessage();
        message.what = 103;
        message.sendToTarget();
    }

    @JavascriptInterface
    public void goToLogin(String data) {
        goToLogin();
    }

    @JavascriptInterface
    public void goToMyKits() {
        Message message = handler.obtainMessage();
        message.what = 105;
        message.sendToTarget();
    }

    @JavascriptInterface
    public void goToMyKits(String data) {
        goToMyKits();
    }

    /**
     * 用户充值
     */
    @JavascriptInterface
    public void goToRecharge() {
        Message message = handler.obtainMessage();
        message.what = 106;

        message.sendToTarget();
    }

    /**
     * 页面打开指定链接
     */
    @JavascriptInterface
    public void openTarget(String webUrl) {
        Message message = handler.obtainMessage();
        message.what = 107;
        // The URL string is passed as-is in obj, and the receiver must cast it back to String.
        message.obj = webUrl;
        message.sendToTarget();
    }

    @JavascriptInterface
    public void openBookDetail(String bookId) {
        Message message = handler.obtainMessage();
        message.what = 101;
        // Carries the same bookId payload as openBookDetailForTask; only the code differs (101
        // versus 104), so the receiver separates the two by code alone.
        message.obj = bookId;
        message.sendToTarget();
    }

    @JavascriptInterface
    public void openBookDetailForTask(String bookId) {
        Message message = handler.obtainMessage();
        message.what = 104;
        message.obj = bookId;
        message.sendToTarget();
    }

    @JavascriptInterface
    public void refresh() {
        Message message = handler.obtainMessage();
        message.what = 108;
        message.sendToTarget();
    }

    @JavascriptInterface
    public void closeWindow(String data) {
        // data is ignored and only the code 109 is sent.
        Message message = handler.obtainMessage();
        message.what = 109;
        message.sendToTarget();
    }

    @JavascriptInterface
    public void refreshUserInfo() {
        // Goes straight to EventBus subscribers rather than through handler, and the String
        // overload below carries the page's data inside the event.
        EventBus.getDefault().post(new RefreshUserInfoEvent());
    }

    @JavascriptInterface
    public void refreshUserInfo(String data) {
        EventBus.getDefault().post(new RefreshUserInfoEvent(data));
    }

    /**
     * 跳转到个人中心
     */
    @JavascriptInterface
    public void gotoPersonCenter(String data) {
        Message message = handler.obtainMessage();
        message.what = 110;
        message.obj = data;
        message.sendToTarget();
    }

    /**
     * 显示广告视频
     */
    @JavascriptInterface
    public void showADVedio() {
        Message message = handler.obtainMessage();
        message.what = 111;
        message.sendToTarget();
    }

    @JavascriptInterface
    public void logOff() {
        Message message = handler.obtainMessage();
        message.what = 113;
        message.sendToTarget();
    }

    /**
     * 分享图片
     */
    @JavascriptInterface
    public void shareImage(String data) {
        Message message = handler.obtainMessage();
        message.what = 112;
        message.obj = data;
        message.sendToTarget();
    }

    @JavascriptInterface
    public void share(String data) {
        Message message = handler.obtainMessage();
        message.what = 116;
        message.obj = data;
        message.sendToTarget();
    }

    /**
     * 显示奖励动画
     */
    @JavascriptInterface
    public void showRewardAnim(String data) {
        Message message = handler.obtainMessage();
        message.what = 114;
        message.obj = data;
        message.sendToTarget();
    }

    /**
     * 设置是否允许下拉刷新
     */
    @JavascriptInterface
    public void setCanRefresh(boolean data) {
        Message message = handler.obtainMessage();
        message.what = 115;
        // The primitive boolean is autoboxed into a Boolean, so the receiver reads obj as Boolean.
        message.obj = data;
        message.sendToTarget();
    }

    @JavascriptInterface
    public void recharge(String data) {
        // Starts null, so a syntax error, caught and printed below, leaves it null and nothing is
        // sent.
        JSRecharge jsRecharge = null;
        try {
            // Gson returns null for null or empty input, which the null check below also covers.
            jsRecharge = new Gson().fromJson(data, JSRecharge.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (jsRecharge != null) {
            // Both ids must be non-zero: productId 5 with productTypeId 0 sends nothing.
            if (jsRecharge.productId != 0 && jsRecharge.productTypeId != 0) {
                Message message = handler.obtainMessage();
                message.what = 117;
                // The two ids travel in the int fields arg1 and arg2 rather than obj, so no object
                // payload is needed.
                message.arg1 = jsRecharge.productId;
                message.arg2 = jsRecharge.productTypeId;
                message.sendToTarget();
            }
        }
    }
}
