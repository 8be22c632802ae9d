/*
 * Shows a web verification page in a title-less window and hands the page's outcome back to the
 * caller. init wires up the close button, a progress label and a WebView whose clients keep that
 * label updated. The page reports back by calling result on the bridge object registered on the
 * WebView, which sets result code 100 with the JSON under the "result" extra and finishes. The
 * close button finishes without setting any result.
 */
package com.ixneren.reader.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import app.util2.ClickThrottles;

import com.ixneren.reader.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

/**
 * 安全验证对话框，通过网页完成验证并返回结果
 */
public class SafeCheckDialogActivity extends Activity {
    public ImageView ivClose;
    public TextView tv_updateContent;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, which setContentView does
        // right after.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe_check_dialog);
        // init assigns ivClose, so it has to run before the click handler is attached.
        init();

        ClickThrottles.throttleClick(ivClose, o -> finish());
    }


    /**
     * Bridge object exposed to the page's script; only methods marked with JavascriptInterface can
     * be called from the page.
     */
    public class testJsInterface{
        @JavascriptInterface
        public void result(String json)
        {
            System.out.println(json);
            Intent it = new Intent();
            it.putExtra("result",json);
            // The caller reads the verification outcome from result code 100 and the "result"
            // extra.
            setResult(100,it);
            SafeCheckDialogActivity.this.finish();
        }
    }

    private void init() {
        ivClose = (ImageView) findViewById(R.id.iv_close);
        tv_updateContent = (TextView)findViewById(R.id.tv_updateContent);

        WebView testWebview = (WebView)findViewById(R.id.webView);

        // Wide viewport together with overview mode fits the page to the screen width.
        testWebview.getSettings().setUseWideViewPort(true);

        testWebview.getSettings().setLoadWithOverviewMode( true );
        testWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        //开启数据库存储
        testWebview.getSettings().setDatabaseEnabled(true);
        testWebview.getSettings().setAppCacheEnabled(true);

        //开启DOM storage API 功能
        testWebview.getSettings().setDomStorageEnabled(true);
        testWebview.setBackgroundColor(Color.WHITE);

        testWebview.setWebViewClient(new WebViewClient(){
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // Every navigation stays inside this WebView and is mirrored to the analytics
                // hook.
                view.loadUrl(url);
                JSHookAop.loadUrl(view,url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // When loading ends, the progress label is hidden and the WebView is shown.
                tv_updateContent.setVisibility(View.INVISIBLE);
                testWebview.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                tv_updateContent.setText("加载中");
            }
        });
        testWebview.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Shows progress as a percentage; a value of 57 shows the loading text followed by
                // 57%.
                tv_updateContent.setText("加载中"+newProgress+"%");
            }
        });

        testWebview.getSettings().setJavaScriptEnabled(true);
        // Registered before loadUrl so the interface is already there when the first page loads.
        testWebview.addJavascriptInterface(new testJsInterface(), "chineseallread");

        testWebview.loadUrl("https://h5.novel.example/app/login/verify.html");
        JSHookAop.loadUrl(testWebview,"https://h5.novel.example/app/login/verify.html");
    }

    @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Forwards the new intent to the push tracking helper.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
