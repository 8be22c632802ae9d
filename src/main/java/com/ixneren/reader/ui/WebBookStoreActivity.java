/*
 * Shows an H5 bookstore page in a WebView and connects it to native screens. The start URL comes
 * from the "url" extra, or a default, and gets a cookie from CookieUtils before init loads it. The
 * WebViewClient sends every H5 link through urlAddParems, which appends the hmsr parameter. When a
 * load fails, the client swaps the WebView for a NoNetWorkTipView and stores the failing URL, and
 * the tip view's refresh button reloads it. Page JavaScript reaches the app through JsReadBook,
 * which is given the handler; the handler turns message codes into book lookups, login, or a jump
 * to the user center. EventBus registration in onCreate is paired with unregistering in onDestroy,
 * and RefreshUserInfoEvent pushes a fresh login cookie into the page.
 */
package com.ixneren.reader.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.AnalyticsSupportedActivity;
import com.ixneren.reader.event.GoToUserCenterEvent;
import com.ixneren.reader.event.RefreshUserInfoEvent;
import com.ixneren.reader.net.byIdGetBookInfo.GetBookInfoRequest;
import com.ixneren.reader.ui.jsIntermodulation.JsReadBook;
import com.ixneren.reader.ui.util.CookieUtils;
import com.ixneren.reader.ui.util.GetCookieUtils;
import com.ixneren.reader.ui.util.GlobalApp;
import com.ixneren.reader.ui.widget.DialogUtil;
import com.ixneren.reader.ui.widget.NoNetWorkTipView;
import com.ixneren.readerapi.beans.ShelfItemBook;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebBookStoreActivity extends AnalyticsSupportedActivity implements View.OnClickListener {

    private WebView webView;
    private String url;
    /**
     * msg.what codes that the handler dispatches on; the handler itself is passed to JsReadBook.
     */
    public static final int READ_BOOKID=1;
    public static final int H5_USER_LOGIN=2;
    public static final int H5_USER_SHARE=3;
    public static final int READ_BOOKID_LIST=4;
    public static final int GO_TO_USERCENTER=5;
    private DialogUtil.LoadingDialog pd;
    private NoNetWorkTipView nonetworkView;
    // 判断是否加载正常
    private boolean isErrorLoad = true;
    // 网络不佳, 重新加载的URL
    private String failingUrl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The loading dialog is shown before the WebView is set up. Either onProgressChanged or
        // onPageFinished dismisses it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bankpay_webview);
        // Must be matched by the unregister in onDestroy, or EventBus keeps a reference to this
        // destroyed activity.
        EventBus.getDefault().register(this);
        url=getIntent().getStringExtra("url");
        String title=getIntent().getStringExtra("title");
        if(TextUtils.isEmpty(url)){
            // Fallback start URL. It already carries hmsr, and urlAddParems leaves it as it is
            // because it has no "/" after the host and does not end in ".html".
            url = "http://h5.reader.example?hmsr=androidapp";
        }
        pd= DialogUtil.getLoadingDialog(this, "加载中...");
        pd.show();
        webView= (WebView) findViewById(R.id.webView);
        TextView content= (TextView) findViewById(R.id.tv_content);
        TextView tv_conback= (TextView) findViewById(R.id.tv_conback);
        nonetworkView = (NoNetWorkTipView) findViewById(R.id.v_nonetwork_tipview);
        nonetworkView.setListener(new NoNetWorkTipView.IDoRefresh() {
            @Override
            public void doRefresh() {
                // Resets the no-error flag so that the next onPageFinished shows the WebView
                // again. The failing URL from onReceivedError is preferred over the start URL.
                isErrorLoad = true;
                pd.show();
                if (!TextUtils.isEmpty(failingUrl))
                    webView.loadUrl(failingUrl);
                else
                    webView.loadUrl(url);
            }
        });

        if(TextUtils.isEmpty(title)){
            content.setText("书城");
        }else{
            content.setText(title);
        }
        tv_conback.setOnClickListener(this);

        init();
    }

    /**
     * Everything here must come before the final loadUrl: the cookie is applied to url and both
     * clients are installed before the first page loads.
     */
    private void init(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // Only key-down back presses with page history are consumed, and they step back in the
        // WebView. Returning false otherwise lets the activity handle back as usual.
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                        tableConbackListener();
                        return true;
                    }
                }
                return false;
            }
        });

        // Passing true also clears cached files on disk, so every visit fetches the H5 pages
        // again.
        webView.clearCache(true);
        webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        WebSettings webSettings = webView.getSettings();
        webSettings.setSaveFormData(true);
        webSettings.setSupportZoom(false);//放大或缩小
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        //------------------------------------------------解决webview中不能自动适配屏幕问题------------------------------------------------
        webSettings.setJavaScriptEnabled(true); //打开javascript
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//设置排版模式
        webSettings.setSupportZoom(true); //设置是否支持缩放功能
        webSettings.setUseWideViewPort(true);  //设置是否使用宽视口
        webSettings.setLoadWithOverviewMode(true); //设置是否根据webview大小自适应

        webSettings.setJavaScriptEnabled(true);
        // Page scripts reach JsReadBook under the name "chineseallread"; it gets the handler so it
        // can post the codes above.
        webView.addJavascriptInterface(new JsReadBook(this,handler), "chineseallread");

        //------------------------------------------------增加cookie------------------------------------------------
        if(GlobalApp.getInstance().getAccountUtil().isLogined()){
            // Both branches replace url with the returned value, which init loads and which the
            // refresh button reloads if no failing URL was stored.
            url = CookieUtils.getInstance().setCookie(url,this);
        }else {
            url = CookieUtils.getInstance().setNullCookie(url,this);
        }

        // 重写WebViewClient
        webView.setWebViewClient(new WebViewClient() {
            // 根据URL响应
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // shouldInterceptRequest cannot change the URL that is loaded, so an H5 link
                // gets its parameter here and is loaded again.
                String newUrl = urlAddParems(url);
                if (!TextUtils.equals(newUrl, url)) {
                    view.loadUrl(newUrl);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            // 开始加载网页
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            // 加载完成后
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // onPageFinished also fires after a failed load. isErrorLoad stays false until a
                // refresh, so the tip view stays up over an error page.
                pd.dismiss();
                // 根据isErrorLoad判断是否加载错误
                if (isErrorLoad) {
                    webView.setVisibility(View.VISIBLE);
                    nonetworkView.setVisibility(View.GONE);
                }

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // 若加载错误, 未成功加载成功
                if (webView.getVisibility() == View.VISIBLE) {
                    webView.setVisibility(View.GONE);
                    nonetworkView.setVisibility(View.VISIBLE);
                }
                WebBookStoreActivity.this.failingUrl = failingUrl;
                // 标记加载错误, 保证下次刷新能加载URL
                isErrorLoad = false;

            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Checking for a scheme first keeps trim from running on null. Non-http schemes
                // such as javascript: or data: go to super unchanged.
                if (!TextUtils.isEmpty(url) && Uri.parse(url).getScheme() != null) {
                    String scheme = Uri.parse(url).getScheme().trim();
                    if (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")) {
                        return super.shouldInterceptRequest(view, urlAddParems(url));
                    }
                }
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public WebResourceResponse shouldInterceptRequest(WebView view, final WebResourceRequest request) {
                // Passes super a wrapper whose getUrl returns the urlAddParems form; every other
                // getter forwards to the original request.
                if (request != null && request.getUrl() != null) {
                    return super.shouldInterceptRequest(view, new WebResourceRequest() {
                        @Override
                        public Uri getUrl() {
                            return Uri.parse(urlAddParems(request.getUrl().toString()));
                        }

                        @Override
                        @SuppressLint("NewApi")
                        public boolean isForMainFrame() {
                            return request.isForMainFrame();
                        }

                        @Override
                        @SuppressLint("NewApi")
                        public boolean hasGesture() {
                            return request.hasGesture();
                        }

                        @Override
                        @SuppressLint("NewApi")
                        public boolean isRedirect() {
                            return request.isRedirect();
                        }

                        @Override
                        @SuppressLint("NewApi")
                        public String getMethod() {
                            return request.getMethod();
                        }

                        @Override
                        @SuppressLint("NewApi")
                        public Map<String, String> getRequestHeaders() {
                            return request.getRequestHeaders();
                        }
                    });
                }
                return super.shouldInterceptRequest(view, request);
            }
        });


        // 重写WebChromeClient
        webView.setWebChromeClient(new WebChromeClient(){
            // 处理JavaScript中的alert
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // "" + message turns a null message into the text "null". confirm() releases the
                // script waiting on alert, and returning true stops the WebView from showing its
                // own dialog.
                Toast.makeText(WebBookStoreActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                result.confirm();
                return true;
            }

            // 监听网络加载进度
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // 加载进度大于50%时关闭加载框
                if (newProgress > 50 && pd.isShowing()) {
                    pd.dismiss();
                }

            }
        });
        /** 加载url **/
        webView.loadUrl(url);
    }

    /**
     * 统一给H5链接加参数
     * @param url 需要加参数的url
     * @return 加参数后的url
     */
    public String urlAddParems(String url) {
        // Matches only plain http on this host with a path ending in ".html". An https URL, a URL
        // that already has the query, or null is returned as is.
        if (url != null && url.startsWith("http://h5.reader.example/")
                && url.endsWith(".html"))
            return url + "?hmsr=androidapp";
        return url;
    }

    private void tableConbackListener(){
        // Goes back one page in the WebView, or closes the screen when there is no history. The
        // key listener calls it only when canGoBack is true.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }


    private void jsConbackListener(){
        // After the app handles a page request, the WebView goes back one page. With no history it
        // does nothing and the screen stays open.
        if (webView.canGoBack()) {
            webView.goBack();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_conback://处理顶部关闭页面操作
                // The top close button finishes the screen no matter how much page history exists.
                finish();
                break;
        }
    }


    /**
     * Looper.myLooper() is read while the activity is being constructed, which happens on the main
     * thread, so messages from JsReadBook are handled on the UI thread.
     */
    private Handler handler=new Handler(Looper.myLooper()){

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case READ_BOOKID:
                    // msg.obj is expected to be the book id as text; requestBookInfo parses it.
                    String text1= (String) msg.obj;
                    requestBookInfo(text1,READ_BOOKID);
                    jsConbackListener();
                    break;
                case H5_USER_LOGIN:
                    startActivity(UserLoginActivity.Instance(getApplicationContext()));
                    jsConbackListener();
                    break;
                case H5_USER_SHARE:
                    break;
                case READ_BOOKID_LIST:
                    String text2= (String) msg.obj;
                    requestBookInfo(text2,READ_BOOKID_LIST);
                    jsConbackListener();
                    break;
                case GO_TO_USERCENTER:
                    // Other screens receive GoToUserCenterEvent through EventBus; this screen
                    // closes right after posting it.
                    EventBus.getDefault().post(new GoToUserCenterEvent());
                    finish();
                    break;
            }
        }
    };

    /**
     * 加载详情
     */
    private void requestBookInfo(final String text1,final int type) {
        // text1 must be a decimal integer. Otherwise Integer.valueOf throws NumberFormatException
        // before any request is sent.
        int bookId = Integer.valueOf(text1);
        GetBookInfoRequest request = new GetBookInfoRequest(bookId);
        getSpiceManager().execute(request, new RequestListener<GetBookInfoRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                Toast.makeText(WebBookStoreActivity.this, "加载失败,请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestSuccess(GetBookInfoRequest.Response response) {
                if (response != null && response.isSuccess()) {
                    ShelfItemBook data = response.getData();
                    // READ_BOOKID_LIST opens BookCategoryActivity with the book; every other type
                    // opens the book in ReadActivity.
                    if(type==READ_BOOKID_LIST){
                        Intent intent = BookCategoryActivity.InstanceForBookDownload(getApplicationContext(), data);
                        startActivity(intent);
                    }else{
                        Intent intent = ReadActivity.InstanceForShelf(getApplicationContext(), data);
                        startActivity(intent);
                    }

                } else {
                    Toast.makeText(WebBookStoreActivity.this, "加载失败,请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 刷新cookie
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshUserInfoEvent event) {
        if(event!=null){
            // Runs a javascript: URL that calls the page's Q.cookie with the current account's
            // login cookie as 'c_u', then reloads so the page requests it again.
            webView.loadUrl("javascript:Q.cookie('c_u', '"+ GetCookieUtils.getLoginCookie((GlobalApp.getInstance().getAccountUtil().getAccount()))+"')");
            webView.reload();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (webView != null) {
            // The WebView is removed from its parent and stopped before destroy(), since destroy
            // expects a WebView that is already out of the view hierarchy.
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
        }
    }

    /**
     * 友盟授权回调
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        UMSocialService mController = UMServiceFactory.getUMSocialService("com.ixneren.reader.share");
        // Forwards the result only when a Umeng SSO handler exists for requestCode; results with
        // other request codes are left alone.
        UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);
        if(ssoHandler != null){
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }
}
