/*
 * Opens a URL passed in the intent in a plain WebView, under a toolbar whose close icon acts as
 * Back and whose title is the app name. It extends AppCompatActivity directly, so it sets its own
 * layout and toolbar itself.
 */
package com.ixneren.reader.ui.activity;

import androidx.annotation.Nullable;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ixneren.reader.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

public class NoBaseWebviewActivity extends AppCompatActivity {


    public static final String INTENT_ID = "url";

    public static void startActivity(Context context, String url) {
        context.startActivity(new Intent(context, NoBaseWebviewActivity.class).putExtra(INTENT_ID, url));
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_no_base);


        String url = getIntent().getStringExtra(INTENT_ID);

        WebView mWebView = (WebView) findViewById(R.id.webview);

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView title = findViewById(R.id.tv_title);

        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_close_web);
        title.setText(getResources().getString(R.string.app_name));
        title.setSelected(true);
        setSupportActionBar(toolbar);

        // Acts as Back, then reports the click to the Sensors Data tracker.
        toolbar.setNavigationOnClickListener(view -> {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        mWebView.setWebChromeClient(new WebChromeClient());

        // Setting a WebViewClient makes links load inside this WebView rather than being handed to
        // an external browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(url);
        // Passes the same URL to the Sensors Data JS bridge hook after loading starts.
        JSHookAop.loadUrl(mWebView,url);


    }
}
