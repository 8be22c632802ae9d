/*
 * Shows a web page in a WebView inside a pull-to-refresh layout. The URL comes from the arguments.
 * It is loaded when the views are configured and again on each pull, and each time it is also
 * passed to JSHookAop.loadUrl. Page scripts reach native code through a JavaScript interface whose
 * messages arrive on the handler. Each page start shows the refresh spinner and clears it three
 * seconds later.
 */
package com.ixneren.reader.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.ui.jsInterface.JsReadBook;
import com.ixneren.reader.view.CustomWebView;
import com.ixneren.reader.view.webview.IxneRenWebChromeClient;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

public class MonthPaymentPrivilegeFragment extends BaseFragment {

    @Bind(R.id.swiperefreshlayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    @Bind(R.id.webView)
    public CustomWebView webView;

    public String mUrl;

    /**
     * Receives messages from the JavaScript interface; for what 107 it passes obj, as a string, to
     * TypeParse. Returning false lets the Handler's own handleMessage run as well.
     */
    public Handler handler = new Handler(msg -> {
        if (msg != null) {
            switch (msg.what) {
                case 107:
                    TypeParse.parseTarget(mContext, msg.obj + "");
                    break;
            }
        }

        return false;
    });

    public SwipeRefreshLayout.OnRefreshListener onRefreshListener;

    public static MonthPaymentPrivilegeFragment newInstance(String url) {
        MonthPaymentPrivilegeFragment fragment = new MonthPaymentPrivilegeFragment();
        Bundle bundle = new Bundle();
        // An empty or null url is not stored, so mUrl is null in that case.
        if (!TextUtils.isEmpty(url))
            bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_webview;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void configViews() {
        // Uses a hardware layer on API 19 and later and a software layer below that.
        if (Build.VERSION.SDK_INT >= 19) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Exposes JsReadBook to page scripts under the name chineseallread, and JsReadBook is
        // given the handler above.
        webView.addJavascriptInterface(new JsReadBook(handler), "chineseallread");
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Database storage and app-cache storage share one webcache folder under the app's private
        // files directory.
        String cacheDirPath = getActivity().getFilesDir().getAbsolutePath() + "/webcache";
        webSettings.setDatabasePath(cacheDirPath);

        webSettings.setAppCachePath(cacheDirPath);
        webSettings.setAppCacheEnabled(true);

        webView.setWebChromeClient(new IxneRenWebChromeClient(mContext));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                if (mSwipeRefreshLayout != null) {
                    // Posting defers setRefreshing to the layout's message queue. The repeated
                    // null checks cover the view being unbound before the callbacks run.
                    mSwipeRefreshLayout.post(() -> {
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setRefreshing(true);
                        }
                    });
                    // The spinner is turned off after a fixed 3000 ms, whether or not the page has
                    // finished loading.
                    new Handler().postDelayed(() -> {
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }, 3000);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, java.lang.String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        // Pull-to-refresh reloads the same URL.
        onRefreshListener = () -> {
            webView.loadUrl(mUrl);
            JSHookAop.loadUrl(webView, mUrl);
        };
        mSwipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        webView.loadUrl(mUrl);
        JSHookAop.loadUrl(webView, mUrl);
    }

    @Override
    public void attachView() {

    }

    @Override
    public void initDatas() {
        // mUrl stays null when newInstance was given an empty url.
        mUrl = getArguments().getString("url");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the WebView when the fragment is destroyed.
        if (webView != null) {
            webView.destroy();
        }
    }


}
