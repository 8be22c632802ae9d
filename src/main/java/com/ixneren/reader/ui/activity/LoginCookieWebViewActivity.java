/*
 * Shows a web page, passed in by URL, inside a WebView and marks it deprecated. initDatas reads
 * the URL from the launch intent. configViews sets up the WebView with JavaScript, a
 * "chineseallread" bridge backed by mHandler, DOM and database storage, and an app cache under the
 * files directory. It then loads the saved login model and rewrites the URL through CookieUtils,
 * with the user's cookie when the user id is positive and a null cookie otherwise, before loading
 * it. Pull-to-refresh reloads the current page, and back walks the web history before leaving the
 * screen.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;

import app.util2.UserSession;
import com.ixneren.reader.ui.util.CookieUtils;
import app.webview.ReaderWebViewClient;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.ui.jsInterface.JsReadBook;
import com.ixneren.reader.view.CustomWebView;
import com.ixneren.reader.view.webview.IxneRenWebChromeClient;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

/**
 * 该类 废弃
 */
@Deprecated
public class LoginCookieWebViewActivity extends BaseActivity {

    /**
     * Intent extra key for the page URL, written by startActivity and read in initDatas.
     */
    public static final String INTENT_ID = "url";
    public String url;
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;

    @Bind(R.id.webview)
    public CustomWebView webView;

    @Bind(R.id.swiperefreshlayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    public SwipeRefreshLayout.OnRefreshListener onRefreshListener;
    /**
     * Passed to the JavaScript bridge; handleMessage has only a default case, so every message is
     * ignored.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                default:
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void configViews() {

        webView.setWebChromeClient(new IxneRenWebChromeClient(mContext));
        webView.setWebViewClient(new ReaderWebViewClient(mContext));
        WebSettings webSettings = webView.getSettings();
        // Hardware layer on KitKat and above, software layer below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        /**
         * 设置是否支持JavaScript (true:支持 false:不支持)
         */
        webSettings.setJavaScriptEnabled(true);

        /**
         * 添加JavaScript与本地代码的接口 方法名 : chineseallread
         */
        webView.addJavascriptInterface(new JsReadBook(mHandler), "chineseallread");

        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH); //渲染优先级
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT); //设置 缓存模式

        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        //开启 database storage API 功能
        webSettings.setDatabaseEnabled(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // For example "<files dir>/webcache"; both database storage and the app cache use this one
        // directory.
        String cacheDirPath = getFilesDir().getAbsolutePath() + "/webcache";
        webSettings.setDatabasePath(cacheDirPath);
        webSettings.setAppCachePath(cacheDirPath);
        webSettings.setAppCacheEnabled(true);

        // Reloads whatever page is showing now, not the original URL, and disables the swipe
        // gesture when that URL is non-null.
        onRefreshListener = () -> {
            String url = webView.getUrl();
            if (url != null) {
                mSwipeRefreshLayout.setEnabled(false);
            }
            webView.loadUrl(url);
            // Each loadUrl is paired with this analytics hook call so the load is reported to the
            // analytics SDK.
            JSHookAop.loadUrl(webView, url);
        };

        mSwipeRefreshLayout.setOnRefreshListener(onRefreshListener);

        //首先加载一次model
        UserSession.getInstance().loadLoginModel();
        // The cookie rewrite only applies to a non-empty URL; the load below runs even when the
        // URL is null or empty.
        if (!TextUtils.isEmpty(url)) {
            // A positive user id counts as logged in and gets the user's cookie; anything else
            // gets the null cookie.
            if (UserSession.getInstance().getUserId() > 0) {
                url = CookieUtils.getInstance().setCookie(url, this);
            } else {
                url = CookieUtils.getInstance().setNullCookie(url, this);
            }
        }
        webView.loadUrl(url);
        JSHookAop.loadUrl(webView, url);
    }

    /**
     * Opens this screen on the given URL by putting it in the intent extra.
     */
    public static void startActivity(Context mContext, String url) {
        Intent intent = new Intent(mContext, LoginCookieWebViewActivity.class);
        intent.putExtra(INTENT_ID, url);
        mContext.startActivity(intent);
    }

    @Override
    public void initDatas() {
        Intent intent = getIntent();
        url = intent.getStringExtra(INTENT_ID);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText(getResources().getString(R.string.app_name));
        tv_title.setSelected(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first steps through the WebView's history and only leaves the screen once there
            // is nothing to go back to.
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows or hides the refresh spinner; it does nothing before the layout is bound.
     */
    public void setRefresh(boolean refresh) {
        if (null != mSwipeRefreshLayout) {
            mSwipeRefreshLayout.setRefreshing(refresh);
        }
    }

    public void startRefresh() {
        if (null != mSwipeRefreshLayout) {
            // Posted to the view's queue so the spinner is turned on from the UI thread after
            // pending layout work.
            mSwipeRefreshLayout.post(() -> {
                mSwipeRefreshLayout.setRefreshing(true);
            });
        }
    }
}
