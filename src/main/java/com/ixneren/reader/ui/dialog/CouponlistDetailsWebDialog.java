/*
 * Shows a centered dialog as wide as the display that hosts a web view loading one fixed page. The
 * web view has JavaScript, DOM storage, database and app cache turned on, all kept under a
 * webcache folder in the app's files directory. showCouponListDialog stores the activity, inflates
 * the layout and lets init wire the web view and close button. It then builds, sizes and shows the
 * dialog, which showDialog can reopen later.
 */
package com.ixneren.reader.ui.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import app.webview.ReaderWebViewClient;

import com.ixneren.reader.R;
import com.ixneren.reader.base.rxlife.RxAppCompatActivity;
import com.ixneren.reader.view.CustomWebView;
import com.ixneren.reader.view.webview.IxneRenWebChromeClient;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

/**
 * One process-wide instance. Each showCouponListDialog call replaces context, rootView and builder, so
 * showDialog reopens only the dialog built last.
 */
public class CouponlistDetailsWebDialog {
    /**
     * Set only by getInstance, so every caller shares one object and the fields below it.
     */
    public static CouponlistDetailsWebDialog instance;
    public RxAppCompatActivity context;
    public Dialog builder;
    public View rootView;

    public static CouponlistDetailsWebDialog getInstance() {
        // Locking on the class means two threads that call at the same moment still get the same
        // object.
        synchronized (CouponlistDetailsWebDialog.class) {
            if (instance == null) {
                instance = new CouponlistDetailsWebDialog();
            }
            return instance;
        }
    }

    /**
     * Needs rootView and context to be set first. It runs before builder is created, so the close
     * handler reads the builder field only when tapped, not when it is wired.
     */
    private void init() {
        View ivClose = rootView.findViewById(R.id.iv_close);
        CustomWebView webView = rootView.findViewById(R.id.webview);
        webView.setWebChromeClient(new IxneRenWebChromeClient(context));
        webView.setWebViewClient(new ReaderWebViewClient(context));

        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // The database and the app cache share this one folder, for example <filesDir>/webcache.
        String path = context.getFilesDir().getAbsolutePath() + "/webcache";
        settings.setDatabasePath(path);
        settings.setAppCachePath(path);
        settings.setAppCacheEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.loadUrl("https://topics.example/subject/app_jt/h5/index.html");
        JSHookAop.loadUrl(webView,"https://topics.example/subject/app_jt/h5/index.html");
        // Dismisses whatever dialog builder holds at tap time, which is the newest one if
        // showCouponListDialog was called again.
        ivClose.setOnClickListener(v -> {
            builder.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Reopens the last dialog built by showCouponListDialog. Before the first call it does nothing.
     */
    public void showDialog() {
        if (builder != null) {
            builder.show();
        }
    }

    public void showCouponListDialog(RxAppCompatActivity context) {
        this.context = context;
        // The shared instance lets go of the activity and its dialog when the activity is destroyed.
        context.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            // Each call adds another observer. Comparing source to this.context makes an observer
            // from an older activity do nothing once a newer activity has taken its place.
            if (event == Lifecycle.Event.ON_DESTROY && this.context == source) {
                if (builder != null && builder.isShowing()) {
                    builder.dismiss();
                }
                builder = null;
                rootView = null;
                this.context = null;
            }
        });
        // The view is inflated with no parent and is attached only by setContentView below.
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_couponlist, null);
        init();
        builder = new Dialog(context, R.style.dialog_noboder);
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        //设置内容
        builder.setContentView(rootView);
        Window dialogWindow = builder.getWindow();
        //获取窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //设置dialog的位置
        dialogWindow.setGravity(Gravity.CENTER);
        //返回一个Rect对象，这个对象表示了窗口的显示区域。
        Rect frame = new Rect();
        dialogWindow.getDecorView().getWindowVisibleDisplayFrame(frame);
        //宽度是屏幕宽度
        WindowManager m = context.getWindowManager();
        Display d = m.getDefaultDisplay();

        // The dialog takes the full display width in pixels, for example 1080 on a 1080-wide
        // display. The height stays as the window attributes give it.
        lp.width = d.getWidth(); //屏幕宽度
        // A transparent window background leaves only what the layout itself draws.
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setAttributes(lp);//设置生效

        //设置显示
        builder.show();
    }
}
