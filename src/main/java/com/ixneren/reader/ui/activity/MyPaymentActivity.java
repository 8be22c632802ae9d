/*
 * Shows a monthly-membership page in a CustomWebView and routes the open-VIP button. configViews
 * throttles clicks on tv_openVip, sets up the WebView with JavaScript, DOM storage, database and
 * app cache under the app files directory, and loads the page, keeping a refresh listener that
 * reloads the same address. EventBus handlers rerun initMonthPaymentInfo on RefreshUserIconEvent
 * and open the VIP screen after a delay on MyPaymentEvent. The static startMyPaymentActivity
 * methods open WebViewActivity or MemberPrivilegeActivity after login rather than this class.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;

import app.util2.ImageHelper;
import app.util2.ClickThrottles;
import app.util2.UserSession;
import app.analytics.AnalyticsReporter;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.AcountInfoResult;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.support.ChangeTabEvent;
import com.ixneren.reader.support.MyPaymentEvent;
import com.ixneren.reader.support.RefreshUserIconEvent;
import com.ixneren.reader.view.CustomWebView;
import com.ixneren.reader.view.MengXinTopView;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyPaymentActivity extends BaseActivity {

    @Bind(R.id.mvtv)
    public MengXinTopView mengXinTopView;
    /**
     * Holds a reload of the same address that configViews loads first.
     */
    public SwipeRefreshLayout.OnRefreshListener onRefreshListener;
    @Bind(R.id.webView)
    public CustomWebView webView;
    @Bind(R.id.tv_openVip)
    public TextView tv_openVip;
    @Bind(R.id.rl_month)
    public View rl_month;
    @Bind(R.id.rl_unmonth)
    public View rl_unmonth;
    @Bind(R.id.tv_payment_status)
    public TextView tv_payment_status;

    /**
     * Type 0 is the default, which leads to WebViewActivity.
     */
    public static void startMyPaymentActivity(final Context context) {
        startMyPaymentActivity(context, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mypagment;
    }

    private void initMonthPaymentInfo() {
        AcountInfoResult acountInfo = MainActivity.sAcountInfoResult;
        UserSession.getInstance().getUserId();
    }

    @Override
    public void configViews() {

        initMonthPaymentInfo();

        ClickThrottles.throttleClick(tv_openVip, v -> {
            // Only text equal to "去看书" leads to ChangeTabEvent(2). Any other text tracks the click
            // and opens OpenVipNewActivity with 2 inside the runAfterLogin callback.
            if (tv_openVip.getText().toString().equals("去看书")) {
                EventBus.getDefault().post(new ChangeTabEvent(2));
            } else {
                ImageHelper.runAfterLogin(mContext, () -> {
                            AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("wode", "kaitongbaoyue"));
                            OpenVipNewActivity.start(mContext, 2);
                        }
                );

            }
        });
        // Uses a hardware layer from KitKat (API 19) up and a software layer below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);// 提高渲染的优先级
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置Application caches缓存目录
        String cacheDirectory = MyPaymentActivity.this.getFilesDir().getAbsolutePath()
                + "/webcache";
        // 启动Application Cache功能
        webSettings.setDatabasePath(cacheDirectory);
        // The same <filesDir>/webcache path serves as both the database and the app cache
        // location; setAppCacheEnabled turns the cache on after its path is set.
        webSettings.setAppCachePath(cacheDirectory);
        webSettings.setAppCacheEnabled(true);
        // Each override only calls the WebViewClient default, and having a client set at all keeps
        // link navigation inside this WebView instead of handing it to an outside browser.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            @Override
            public void onPageStarted(final WebView view, String url,
                                      Bitmap favicon) {

                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

        });
        onRefreshListener = () -> {
            webView.loadUrl("https://topics.reader.example/subject/2018/app/bytq/web/h5/");
            JSHookAop.loadUrl(webView, "https://topics.reader.example/subject/2018/app/bytq/web/h5/");
        };
        webView.loadUrl("https://topics.reader.example/subject/2018/app/bytq/web/h5/");
        // JSHookAop.loadUrl is given the same view and address right after each load, both here
        // and in onRefreshListener.
        JSHookAop.loadUrl(webView, "https://topics.reader.example/subject/2018/app/bytq/web/h5/");
    }

    @Override
    public void initDatas() {
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserInfo(RefreshUserIconEvent event) {
        // Reruns initMonthPaymentInfo on the main thread whenever this subscriber receives a
        // RefreshUserIconEvent.
        initMonthPaymentInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MyPaymentEvent event) {
        // new Handler() binds to the calling thread's looper, which is the main one under
        // ThreadMode.MAIN, so tracking and the VIP screen run on the main thread 1200 ms after the
        // event. Unlike the button, this path does not wrap the start in runAfterLogin.
        new Handler().postDelayed(() -> {
            AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("wode", "kaitongbaoyue"));
            OpenVipNewActivity.start(mContext, 2);
        }, 1200);
    }

    public static void startMyPaymentActivity(final Context context, final int type) {
        // Any type other than 0 opens MemberPrivilegeActivity, and both choices run only inside
        // the runAfterLogin callback.
        ImageHelper.runAfterLogin(context, () -> {
            if (type == 0) {
                WebViewActivity.startActivity(context, "https://h5.reader.example/app/vip_member/vip.html");
            } else {
                MemberPrivilegeActivity.startActivity(context);
            }
        });

    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("包月特权");
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
