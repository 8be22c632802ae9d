package com.ixneren.reader.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.AnalyticsSupportedActivity;

public class MsgWebViewActivity extends AnalyticsSupportedActivity {


    private TextView txtTitle;

    private WebView webactivity_webview;
    private ProgressBar webactivity_progressbar;
    private String title;

    //获得web的按钮对象
    private ImageView webactivity_backward, webactivity_forward, webactivity_refresh, webactivity_open_webpage_with_other_software;

    /**
     * The extra keys "title" and "load_url" must match those read in onCreate.
     */
    public static Intent Instance(Context ctx, String title, String loadUrl) {
        Intent intent = new Intent(ctx, MsgWebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("load_url", loadUrl);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rv3_web_act);
        setTitle("浏览");
        String url = getIntent().getStringExtra("load_url");
        title = getIntent().getStringExtra("title");

        txtTitle = (TextView) findViewById(R.id.txt_title);
        webactivity_webview = (WebView) findViewById(R.id.webactivity_webview);
        webactivity_progressbar = (ProgressBar) findViewById(R.id.webactivity_progressbar);
        // Matches the 0 to 100 range that onProgressChanged reports.
        webactivity_progressbar.setMax(100);
        webactivity_webview.clearHistory();
        // A null or empty title falls back to a fixed label.
        if (title != null && !title.equals(""))
            txtTitle.setText(title);
        else
            txtTitle.setText("17K");
        findViewById(R.id.title_left_imagebutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 设置支持JavaScript
        WebSettings webSettings = webactivity_webview.getSettings();
        webSettings.setBuiltInZoomControls(false);// 设置是否支持使用缩放机制
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSavePassword(true);
        webSettings.setSupportZoom(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webactivity_webview.setWebChromeClient(new InternetWebChrome());
        webactivity_webview.setWebViewClient(new InternetWebView(this));
        // Any other scheme is not loaded; a toast is shown and the view stays blank.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            webactivity_webview.loadUrl(url);
        } else {
            Toast.makeText(getApplicationContext(), "不是有效的网络地址!", Toast.LENGTH_LONG).show();
        }


        webactivity_backward = (ImageView) findViewById(R.id.webactivity_backward);
        // Each button gets its own listener instance, all of which switch on the view id.
        webactivity_backward.setOnClickListener(new MyWebViewClicklistener());

        webactivity_forward = (ImageView) findViewById(R.id.webactivity_forward);
        webactivity_forward.setOnClickListener(new MyWebViewClicklistener());

        webactivity_refresh = (ImageView) findViewById(R.id.webactivity_refresh);
        webactivity_refresh.setOnClickListener(new MyWebViewClicklistener());

        webactivity_open_webpage_with_other_software = (ImageView) findViewById(R.id.webactivity_open_webpage_with_other_software);
        webactivity_open_webpage_with_other_software.setOnClickListener(new MyWebViewClicklistener());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Defers to default handling, so the back key is not sent to the page history; the
        // backward button does that.
        return super.onKeyDown(keyCode, event);
    }


    private class InternetWebView extends WebViewClient {
        private MsgWebViewActivity myActivity;

        public InternetWebView(MsgWebViewActivity activity) {
            myActivity = activity;
        }

        /**
         * After every load both buttons reflect the history, with grey icons and disabled state
         * marking directions that are not available.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (webactivity_webview.canGoBack()) {
                webactivity_backward.setImageDrawable(getResources().getDrawable(R.drawable.bottombar_back));
                webactivity_backward.setEnabled(true);
            } else {
                webactivity_backward.setImageDrawable(getResources().getDrawable(R.drawable.bottombar_back_gray));
                webactivity_backward.setEnabled(false);
            }
            if (webactivity_webview.canGoForward()) {
                webactivity_forward.setImageDrawable(getResources().getDrawable(R.drawable.bottombar_ahead));
                webactivity_forward.setEnabled(true);
            } else {
                webactivity_forward.setImageDrawable(getResources().getDrawable(R.drawable.bottombar_ahead_gray));
                webactivity_forward.setEnabled(false);
            }
            webactivity_progressbar.setVisibility(View.GONE);
        }

        /**
         * At start only the forward button is updated, the backward one waits until finish; the
         * progress bar is reset to 0 and shown.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (webactivity_webview.canGoForward()) {
                webactivity_forward.setImageDrawable(getResources().getDrawable(R.drawable.bottombar_ahead));
                webactivity_forward.setEnabled(true);
            } else {
                webactivity_forward.setImageDrawable(getResources().getDrawable(R.drawable.bottombar_ahead_gray));
                webactivity_forward.setEnabled(false);
            }
            webactivity_progressbar.setVisibility(View.VISIBLE);
            webactivity_progressbar.setProgress(0);
        }

        /**
         * The check uses only the path, so a link whose path ends in ".apk" still matches with a
         * query string. Returning true stops the WebView from loading it; false lets the WebView
         * load the link itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 以apk结尾的链接交给外部应用打开
            Uri uri = Uri.parse(url);

            String path = uri.getPath();
            if (path != null && !path.equals("") && path.endsWith("apk")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                return true;
            }
            return false;
        }
    }

    private class MyWebViewClicklistener implements View.OnClickListener {

        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.webactivity_backward:
                    if (webactivity_webview.canGoBack()) {
                        webactivity_webview.goBack();
                    }
                    break;
                case R.id.webactivity_forward:
                    if (webactivity_webview.canGoForward()) {
                        webactivity_webview.goForward();
                    }
                    break;
                case R.id.webactivity_refresh:
                    webactivity_webview.reload();
                    break;
                // Opens the current address with ACTION_VIEW; any exception, including no app able
                // to handle it, is caught and reported with a toast.
                case R.id.webactivity_open_webpage_with_other_software: // 用外部软件打开网页
                    try {
                        Uri uri = Uri.parse(webactivity_webview.getUrl());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "打开失败,手机没有其他浏览器!", Toast.LENGTH_LONG).show();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private class InternetWebChrome extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress arrives in the 0 to 100 range set in onCreate.
            webactivity_progressbar.setProgress(newProgress);
        }

    }
}
