/*
 * Shows a web page described by a MonthPaymentData.MontData passed in the launch intent, inside a
 * WebView wrapped in a pull-to-refresh layout. initDatas reads the parcelable into data and sets
 * the title, and configViews then loads data.url, so configViews relies on initDatas having run
 * first. Pull-to-refresh reloads whatever URL the WebView currently shows. The back key walks the
 * WebView history before leaving the screen. A share menu item appears only when data.share is
 * "1", and a pending file-chooser callback is answered from onActivityResult for request code 101.
 */
package com.ixneren.reader.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;

import share.SharePopup;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.MonthPaymentData;
import com.ixneren.reader.view.CustomWebView;
import com.ixneren.reader.view.webview.IxneRenWebChromeClient;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import app.webview.ReaderWebViewClient;

public class NoticeActivity extends BaseActivity {
    /**
     * Extra key under which startActivity stores the parcelable MontData and initDatas reads it
     * back.
     */
    public static final String INTENT_ID = "Parcelable";
    public MonthPaymentData.MontData data;

    public static void startActivity(Context context, MonthPaymentData.MontData data) {
        context.startActivity(new Intent(context, NoticeActivity.class).putExtra(INTENT_ID, data));
    }

    @Bind(R.id.swiperefreshlayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.webview)
    public CustomWebView webView;
    public SwipeRefreshLayout.OnRefreshListener onRefreshListener;
    /**
     * Pending file-chooser callback; onActivityResult answers it once for request 101 and then
     * clears it, so a later result with no new callback is ignored.
     */
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;

    @Override
    public void configViews() {
        WebChromeClient webChromeClient = new IxneRenWebChromeClient(mContext);
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(new ReaderWebViewClient(mContext));
        WebSettings webSettings = webView.getSettings();
        // Downloads are handed to whatever app handles ACTION_VIEW for the URL; if no such app
        // exists the exception is only logged and nothing is downloaded.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        });
        webSettings.setJavaScriptEnabled(true);// 允许使用js
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //  启用Web SQL database
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        //设置可以支持跳js
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // The Web SQL database and the app cache share one directory under the app's private files
        // folder.
        String cacheDirPath = getFilesDir().getAbsolutePath() + "/webcache";
        webSettings.setDatabasePath(cacheDirPath);
        webSettings.setAppCachePath(cacheDirPath);
        webSettings.setAppCacheEnabled(true);

        // Refresh reloads the page currently shown, which can differ from data.url after in-page
        // navigation; with no current URL nothing is loaded and the refreshing state is not
        // cleared here.
        onRefreshListener = () -> {
            String url = webView.getUrl();
            if (url != null) {
                webView.loadUrl(url);
                JSHookAop.loadUrl(webView, url);
            }
        };
        mSwipeRefreshLayout.setOnRefreshListener(onRefreshListener);

        // data was filled by initDatas; a null url leaves the WebView empty.
        String url = data.url;
        if (url != null) {
            webView.loadUrl(url);
            JSHookAop.loadUrl(webView, url);
        }

    }

    @Override
    public void initDatas() {
        data = getIntent().getParcelableExtra(INTENT_ID);
        tv_title.setText(data.title);
        // Selecting the title lets a marquee-ellipsized title scroll.
        tv_title.setSelected(true);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for request code 101 are treated as file-chooser results; any other code is
        // ignored.
        if (requestCode == 101) {
            if (mUploadMessageForAndroid5 == null) {
                return;
            }

            Uri result = null;
            // A cancelled pick or a missing result intent yields an empty array rather than null,
            // so the page's file input is released with no selection.
            if (data != null && resultCode == Activity.RESULT_OK) {
                result = data.getData();
            }
            if (result != null) {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
            } else {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
            }
            // Clearing the callback means each callback is answered once, and the WebView can hand
            // over a new one for the next pick.
            mUploadMessageForAndroid5 = null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The share flag is compared as the string "1"; any other value falls back to the default
        // menu.
        if (data.share.equals("1")){
            getMenuInflater().inflate(R.menu.notice_item, menu);
            return true;
        }else{
            return super.onCreateOptionsMenu(menu);
        }

    }

    @Override
    @SensorsDataInstrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Share opens a bottom popup built from data; both branches report the item to the
        // analytics helper before returning.
        if (id == R.id.action_share) {
            SharePopup sharePopup = new SharePopup(this);
            sharePopup.withSharable(data);
            sharePopup.showAtBottom();
            SensorsDataAutoTrackHelper.trackMenuItem(this, item);
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return handled;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back first steps back through the WebView history; only when there is no history
            // does the activity handle the key itself.
            case KeyEvent.KEYCODE_BACK:
                if (webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setRefresh(boolean requestDataRefresh) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(requestDataRefresh);
        }
    }

    /**
     * 开始刷新
     */
    public void startRefresh() {
        // Posting defers setRefreshing(true) to the view's message queue, so it runs after any
        // pending layout rather than during it.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.post(() -> mSwipeRefreshLayout.setRefreshing(true));
        }
    }
}
