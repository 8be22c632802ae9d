/*
 * Shows a web page in a WebView inside a pull-to-refresh layout and links that page to the rest of
 * the app. setUrl must be called before configViews, which sets up the WebView, adds cookies for a
 * logged-in user and loads the page; later loads go through loadUrl or a refresh. A script bridge
 * sends page messages to a main-thread Handler that passes them to WebViewActivity.dealWebJump.
 * Event-bus subscribers, registered in configViews and removed in onDestroyView, drive the spinner
 * from page start and finish, reload after login, and pass share and video results back into the
 * page by calling its JavaScript functions.
 */
package com.ixneren.reader.ui.fragment.module;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;

import app.util2.KeyboardUtils;
import app.util2.PreferenceStore;
import app.util2.UserSession;
import app.webview.ReaderWebViewClient;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.util.CookieUtils;
import com.ixneren.reader.support.RefreshUserInfoEvent;
import com.ixneren.reader.support.ShareResultEvent;
import com.ixneren.reader.support.WebViewOnPageFinishedEvent;
import com.ixneren.reader.support.WebViewOnPageStartedEvent;
import com.ixneren.reader.ui.activity.WebViewActivity;
import com.ixneren.reader.ui.jsInterface.JsReadBook;
import com.ixneren.reader.view.CustomWebView;
import com.ixneren.reader.view.webview.IxneRenWebChromeClient;
import com.belsara.gluepudding.ad.event.VideoTaskFinishEvent;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class BookshelfWebViewModule extends BaseModule implements ScreenAutoTracker {

    @Bind(R.id.webView)
    public CustomWebView webView;

    @Bind(R.id.swiperefreshlayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    public String mUrl;
    public String title;
    public SwipeRefreshLayout.OnRefreshListener onRefreshListener;

    /**
     * Bound to the main looper because the script bridge is called off the UI thread; each message
     * is handed on to the web-jump handling on the UI thread.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            WebViewActivity.dealWebJump(msg, getContext());
        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.module_bookshelf_webview;
    }

    @Override
    public void configViews() {
        EventBus.getDefault().register(this);
        webView.setWebChromeClient(new IxneRenWebChromeClient(mContext));
        webView.setWebViewClient(new ReaderWebViewClient(mContext));

        WebSettings settings = webView.getSettings();

        // Uses hardware layers from API 19 up and software layers on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // Downloads are not handled in the app: the URL goes to an outside viewer, and if no
        // activity can open it the exception is printed and the download is dropped.
        webView.setDownloadListener(new android.webkit.DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

        settings.setJavaScriptEnabled(true);
        // Exposes the JsReadBook bridge to page scripts under the name chineseallread; its calls
        // reach mHandler.
        webView.addJavascriptInterface(new JsReadBook(mHandler), "chineseallread");
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 设置缓存模式
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 开启DOM storage API功能
        settings.setDomStorageEnabled(true);
        //开启database storage API功能
        settings.setDatabaseEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Database and app cache share one folder under the app's private files directory.
        String cacheDirPath = getActivity().getFilesDir().getAbsolutePath() + "/webcache";
        //设置数据库缓存路径
        settings.setDatabasePath(cacheDirPath);

        settings.setAppCachePath(cacheDirPath);
        settings.setAppCacheEnabled(true);
        settings.setAllowFileAccess(true); // 可以读取文件缓存
        onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                String second = webView.getUrl();

                if (second != null) {
                    reloadAfaterLogin(null);
                } else {
                    webView.loadUrl(mUrl);
                    JSHookAop.loadUrl(webView, mUrl);
                }
            }
        };
        mSwipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        if (!TextUtils.isEmpty(mUrl)) {
            // Cookies are added only for a logged-in user (id above 0), and the URL that setCookie
            // returns replaces mUrl, so later refreshes use it.
            if (UserSession.getInstance().getUserId() > 0) {
                mUrl = CookieUtils.getInstance().setCookie(mUrl, mContext);
            }
            webView.loadUrl(mUrl);
            JSHookAop.loadUrl(webView, mUrl);
        }
    }

    public WebView getWebView() {
        return webView;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void onDestroyView() {
        // Unregistering here pairs with the register in configViews, so no bus event reaches the
        // WebView after its view is gone.
        EventBus.getDefault().unregister(this);
        if (getSupportActivity() != null && getSupportActivity().getWindow() != null) {
            KeyboardUtils.resetWindowSoftInput(getSupportActivity().getWindow());
        }
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageStarted(WebViewOnPageStartedEvent event) {
        if (mSwipeRefreshLayout != null) {
            // Posted to the layout's message queue rather than set at once; the null check covers
            // events that arrive when the view is not bound.
            mSwipeRefreshLayout.post(() -> mSwipeRefreshLayout.setRefreshing(true));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageFinished(WebViewOnPageFinishedEvent event) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetShareResult(final ShareResultEvent event) {
        // evaluateJavascript exists only from API 19; older versions run the same call as a
        // javascript: URL, e.g. code 0 becomes appShareCallback(0).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript("javascript:appShareCallback(" + event.code + ")", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    System.out.println(value);
                }
            });
        } else {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    String url = "javascript:appShareCallback(" + event.code + ")";
                    webView.loadUrl(url);
                    JSHookAop.loadUrl(webView, url);

                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.setFocusableInTouchMode(true);
        webView.requestFocus();
        // Set again on each resume, replacing the old listener; back is consumed on key-down only
        // when the WebView has history, otherwise it falls through to the activity.
        webView.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }
            }
            return false;
        });

    }

    @Override
    public String getScreenUrl() {
        return null;
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        JSONObject prop = new JSONObject();
        // Concatenation with an empty string turns a title that was never set into the text "null"
        // instead of a null value.
        prop.put("$title", "" + title);
        return prop;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoTaskFinishEvent(VideoTaskFinishEvent event) {
        // Reacts only to type-0 results while the stored flag is set, and clears the flag first so
        // one flag set leads to one callback; status 1 maps to provideGift(true), any other status
        // to provideGift(false).
        boolean userHasClickMain = PreferenceStore.getInstance().getBoolean("WEB_VEDIO_MAIN", false);
        final boolean isSuccess = event.status == 1;
        if (event.type == 0 && userHasClickMain) {
            PreferenceStore.getInstance().putBoolean("WEB_VEDIO_MAIN", false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.evaluateJavascript("javascript:provideGift(" + isSuccess + ")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        System.out.println(value);
                    }
                });
            } else {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        String url = "javascript:provideGift(" + isSuccess + ")";
                        webView.loadUrl(url);
                        JSHookAop.loadUrl(webView, url);
                    }
                });
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reloadAfaterLogin(RefreshUserInfoEvent event) {
        String url = webView.getUrl();
        if (!TextUtils.isEmpty(url) && UserSession.getInstance().getUserId() > 0) {
            CookieUtils.getInstance().setCookie(url, mContext);
        }
        webView.reload();
    }

    /**
     * Each load is paired with the same call on JSHookAop, as the other loads in this class are.
     */
    public void loadUrl(String url) {
        webView.loadUrl(url);
        JSHookAop.loadUrl(webView, url);
    }
}
