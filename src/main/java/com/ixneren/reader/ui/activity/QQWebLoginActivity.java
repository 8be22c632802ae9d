/*
 * Runs a web-based third-party login inside a WebView and returns the account identifiers as an
 * activity result. initDatas configures the WebView, sets a cookie for the login page and loads
 * it. The WebViewClient then checks each navigated URL, and once one carries both open_id and
 * union_id, getURLParam pulls the values out. They go into the result intent under the public key
 * constants, and the activity finishes.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.orhanobut.logger.Logger;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.net.URLDecoder;

public class QQWebLoginActivity extends BaseActivity {
    /**
     * Keys of the result extras; OPEN_ID, UNION_ID, NICK_NAME and OPEN_TOKEN also serve as the URL
     * parameter names that are searched for.
     */
    public static final String PROFILE_IMAGE_URL = "profile_image_url";
    public static final String UNION_ID = "union_id";
    public static final String NICK_NAME = "nick_name";
    public static final String OPEN_ID = "open_id";
    public static final String OPEN_TOKEN = "open_token";
    public static final String GENDER = "gender";
    /**
     * Extra key for the toolbar title that initToolBar reads.
     */
    public static final String TITLE = "Title";
    /**
     * A no-argument Handler binds to the looper of the thread that creates the activity; the
     * success message is posted through it.
     */
    public Handler handler = new Handler();
    public WebView webview;
    /**
     * Delimiters that getURLParam tries in order to find where a parameter value ends.
     */
    public String[] reg = new String[]{"&"};

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, QQWebLoginActivity.class));
    }

    @Override
    public void configViews() {

    }

    @Override
    public void initDatas() {
        webview = (WebView) findViewById(R.id.webview);

        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setLoadsImagesAutomatically(true);

        //不使用缓存
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        //开启数据库存储
        webview.getSettings().setDatabaseEnabled(true);
        webview.getSettings().setAppCacheEnabled(true);
        //开启DOM storage API 功能
        webview.getSettings().setDomStorageEnabled(true);


        //拦截跳转，登录成功后从网址中取出授权参数
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each navigation is loaded by the view itself and mirrored to the analytics hook
                // before the URL is checked for login data.
                view.loadUrl(url);
                JSHookAop.loadUrl(view,url);

                //当网址中包含这些信息时，说明已经登陆成功
                if (url.indexOf(OPEN_ID) > 0 && url.indexOf(UNION_ID) > 0) {
                    // Both markers must appear past position zero. The four values are then read
                    // with getURLParam, and any missing one comes back as an empty string.
                    String open_id = getURLParam(url, OPEN_ID, reg);
                    String union_id = getURLParam(url, UNION_ID, reg);
                    String nick_name = getURLParam(url, NICK_NAME, reg);
                    String open_token = getURLParam(url, OPEN_TOKEN, reg);
                    doLoginVia17K(open_id, union_id, nick_name, open_token);
                    return false;
                }
                return true;
            }

        });

        try {
            // The cookie is set before the load so that the first request to this URL already
            // carries it.
            synCookies(mContext, "http://passport.novel.example/sns/connect/2?s=4&nextUrl=http://api.novel.example/v2/ck/onebook/usersnslogin");

            webview.loadUrl("http://passport.novel.example/sns/connect/2?s=4&nextUrl=http://api.novel.example/v2/ck/onebook/usersnslogin");
            JSHookAop.loadUrl(webview,"http://passport.novel.example/sns/connect/2?s=4&nextUrl=http://api.novel.example/v2/ck/onebook/usersnslogin");
        } catch (Exception e) {
            Logger.e(e, "");
        }
    }


    public void synCookies(Context context, String url) {
        // Sets a cookie with domain and path attributes for the given URL, then flushes it through
        // the legacy sync manager.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        String  setcookies = "c_u=" +
                ";domain=" + "novel.example" +
                ";path=/";
        cookieManager.setCookie(url,setcookies);
        CookieSyncManager.getInstance().sync();
    }


    /**
     * @param param 参数名
     * @param delimiter 分隔符,如"&","?"
     *
     * */
    //在网址中提取参数信息的方法
    private String getURLParam(String url, String param, String[] delimiter) {

        // Finds the first occurrence of the parameter name followed by '='. For
        // ?open_id=ab%20c&union_id=9 with param open_id, the value starts just after '=', the '&'
        // delimiter ends it, and decoding gives "ab c".
        int startSite = url.indexOf(param + '=');

        if (startSite == -1) return "";

        startSite = startSite + param.length() + 1;

        int endSite = -1;

        //不同网站,网址分隔符可能也各不相同,处理一下
        for (String delimite : delimiter) {
            endSite = url.indexOf(delimite, startSite);
            // The first delimiter found after the value start wins; if none is found, the value
            // runs to the end of the URL.
            if (endSite > 0) break;
        }

        if (endSite == -1) endSite = url.length();

        String tmpStr = "";
        try {
            tmpStr = url.substring(startSite, endSite);
            // Percent-decodes as UTF-8; a malformed escape throws, and the value becomes empty.
            tmpStr = URLDecoder.decode(tmpStr, "UTF-8");
        } catch (Exception e) {
            Logger.e(e, "");
            tmpStr = "";
        }
        return tmpStr;
    }

    private void doLoginVia17K(final String open_id, final String union_id, final String nick_name, final String open_token) {

        // Shows a success page in the WebView through the handler, then sets RESULT_OK with the
        // four values, an empty profile image and gender "m", and finishes.
        handler.post(() -> showHTMLMsg("<h2>登录成功<h2><br/>" + "请稍候..."));
        try {
            Intent data = new Intent();
            data.putExtra(OPEN_ID, open_id);
            data.putExtra(UNION_ID, union_id);
            data.putExtra(NICK_NAME, nick_name);
            data.putExtra(OPEN_TOKEN, open_token);
            data.putExtra(PROFILE_IMAGE_URL, "");
            data.putExtra(GENDER, "m");
            setResult(RESULT_OK, data);
            finish();
        } catch (Exception e) {
            Logger.e(e, "");
        }
    }

    private void showHTMLMsg(String msg) {
        webview.loadData(msg, "text/html; charset=UTF-8", null);
        JSHookAop.loadData(webview, msg, "text/html; charset=UTF-8", null);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        // The title text comes from the TITLE extra.
        tv_title.setText(getIntent().getStringExtra(TITLE));
    }

    /**
     * Left empty because this activity has no injected fields.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qqweb_login;
    }
}
