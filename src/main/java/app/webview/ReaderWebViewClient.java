/*
 * Routes WebView navigation and keeps the hosting screen in step with page loading.
 * shouldOverrideUrlLoading sends weixin-scheme links to an external app or a download page. It
 * reloads wx.tenpay.com pages in place with a Referer header, and sends links that
 * shouldOpenExternally accepts out as browsable intents. All other links load in the same view
 * after parameters are appended. The lifecycle callbacks update the title and refresh state
 * directly for WebViewActivity or NoticeActivity, and post EventBus events for any other context.
 */
package app.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.util2.AppContext;
import app.util2.AppHelper;
import app.util2.LogUtil;
import app.util2.MessageUtils;
import app.util2.NetworkUtils;
import app.util2.PreferenceStore;

import com.ixneren.reader.support.WebViewOnPageFinishedEvent;
import com.ixneren.reader.support.WebViewOnPageStartedEvent;
import com.ixneren.reader.ui.activity.NoticeActivity;
import com.ixneren.reader.ui.activity.WebViewActivity;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ReaderWebViewClient extends WebViewClient {
    /**
     * Context class name, passed to MessageUtils.showMessageInActivity as the first argument.
     */
    public String tag;
    public Context context;

    public ReaderWebViewClient(Context context) {
        this.context = context;
        tag = context.getClass().getName();
    }

    /**
     * Shared by the page-finished callback and both error callbacks, so a failed load ends the
     * refresh state just as a finished one does.
     */
    private void refreshTitle(WebView view) {
        if (context instanceof WebViewActivity) {
            ((WebViewActivity) context).tv_title.setText(view.getTitle());
            ((WebViewActivity) context).tv_title.setSelected(true);
            ((WebViewActivity) context).setRefresh(false);
        } else if (context instanceof NoticeActivity) {
            ((NoticeActivity) context).tv_title.setText(view.getTitle());
            ((NoticeActivity) context).tv_title.setSelected(true);
            ((NoticeActivity) context).setRefresh(false);
        } else {
            EventBus.getDefault().post(new WebViewOnPageFinishedEvent());
        }
    }

    /**
     * 处理微信支付、财付通和外部协议链接，其余链接在当前WebView内加载
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            // A URL that URI cannot parse throws here and skips every branch below.
            java.net.URI uri = new URI(url);
            String host = uri.getHost();
            if ("weixin".equals(uri.getScheme())) {
                // Without the app, the user sees a message and a view intent for the download
                // page; true is still returned, so the WebView never loads the weixin link itself.
                if (!AppHelper.isWeixinInstalled()) {
                    MessageUtils.showMessageInActivity(tag, "无法支付，请安装微信！");
                    Intent intent2 = new Intent();
                    intent2.setAction(Intent.ACTION_VIEW);
                    intent2.setData(Uri.parse("http://log.umsns.com/link/weixin/download/"));
                    context.startActivity(intent2);
                } else {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        context.startActivity(intent);
                    } catch (Exception e) {
                        MessageUtils.showMessageInActivity(tag, "非常抱歉，无法跳转");
                        // false hands the URL back to the WebView when no app could be started.
                        return false;
                    }
                }
                return true;
            } else if ("wx.tenpay.com".equals(host)) {
                Map<String, String> noteHeaderMap = new HashMap<>();
                String originUrl = view.getOriginalUrl();
                try {
                    if (originUrl != null) {
                        java.net.URI originURI = new URI(originUrl);
                        String originHost = originURI.getHost();
                        noteHeaderMap.put("Referer", originURI.getScheme() + "://" + originHost);
                    } else {
                        noteHeaderMap.put("Referer", "http://pay.reader.example");
                    }
                } catch (Exception e) {
                }
                // Reloaded with the extra header; true marks the navigation as handled.
                view.loadUrl(url, noteHeaderMap);
                JSHookAop.loadUrl(view, url, noteHeaderMap);
                return true;
            } else if (shouldOpenExternally(url)) {
                //url为alipays://platformapi/startApp... 等等为外链
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // Clearing component and selector leaves resolution to the action, browsable
                    // category and data alone.
                    intent.setComponent(null);
                    intent.setSelector(null);
                    intent.setData(Uri.parse(url));
                    context.startActivity(intent);
                    return true;
                } catch (Exception e) {
                    MessageUtils.showMessageInActivity(tag, "非常抱歉，无法跳转");
                    // When no activity takes the intent, false lets the WebView try the URL
                    // itself.
                    return false;
                }
            } else {
                // The logged and loaded URL already carries the parameters added by
                // AppContext.appendWanParams.
                url = AppContext.appendWanParams(url);
                LogUtil.log("IxneRenWebViewClient", url);
                view.loadUrl(url);
                JSHookAop.loadUrl(view, url);
                if (url.contains("kefu.easemob.com")) {
                    // The cookie is read after loadUrl for the same URL and stored in
                    // PreferenceStore under the key cook.
                    String customCookie = CookieManager.getInstance().getCookie(url);
                    PreferenceStore.getInstance().putString("cook", customCookie);
                }
                return true;
            }
        } catch (URISyntaxException e) {
        }
        // Reached only when parsing the URL failed.
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        refreshTitle(view);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Only WebViewActivity with a network starts its own refresh; a NoticeActivity gets
        // WebViewOnPageStartedEvent here, though refreshTitle updates it directly.
        if (context instanceof WebViewActivity && NetworkUtils.isNetworkAvailable(context)) {
            ((WebViewActivity) context).startRefresh();
        } else {
            EventBus.getDefault().post(new WebViewOnPageStartedEvent());
        }
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        refreshTitle(view);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        refreshTitle(view);
    }

    /**
     * 返回true的url进行外链跳转，其余url在站内加载。
     */
    public boolean shouldOpenExternally(String url) {
        // Order matters: an http URL containing alipay still opens externally, because this test
        // runs before the http prefix check.
        if (url.contains("platformapi/startapp") || url.contains("alipay")) {
            return true;
        }

        if (url.contains("web-other")) {
            return false;
        }

        // http and https URLs stay in the app; any other scheme falls through to true.
        if (url.startsWith("http")) {
            return false;
        }

        return true;
    }
}
