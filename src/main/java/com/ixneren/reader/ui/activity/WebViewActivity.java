/*
 * Shows a web page in a CustomWebView and connects it to native screens. The page calls a
 * JavaScript object registered as "chineseallread", whose JsReadBook wraps mHandler. Each call
 * arrives as a Message that the static dealWebJump routes by msg.what to open activities, show
 * share popups, play reward videos or change this activity's refresh state. initDatas reads the
 * URL and share mode from the Intent, and configViews sets up the WebView and calls loadData to
 * add cookies and query parameters before loading. Results return to the page through event-bus
 * subscribers that evaluate provideGift and appShareCallback, and through the file-chooser
 * callbacks finished in onActivityResult.
 */
package com.ixneren.reader.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;

import app.util2.RewardVideoHelper;
import app.util2.ImageHelper;
import app.util2.ActivityStackManager;
import app.util2.AppContext;
import app.util2.PreferenceStore;
import app.util2.ChannelUtils2;
import app.util2.PopupHelper;
import app.util2.WeakHandler;
import app.util2.UserSession;
import com.ixneren.reader.ui.util.CookieUtils;
import app.analytics.AnalyticsReporter;
import app.webview.ReaderWebViewClient;
import share.SharePopup;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.base.rxlife.RxAppCompatActivity;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.BaseShareBean;
import com.ixneren.reader.model.WebShareMode;
import com.ixneren.reader.support.ChangeTabEvent;
import com.ixneren.reader.support.RefreshUserInfoEvent;
import com.ixneren.reader.support.ShareResultEvent;
import com.ixneren.reader.ui.dialog.RechargeDialog;
import com.ixneren.reader.ui.jsInterface.JsReadBook;
import com.ixneren.reader.view.CustomWebView;
import com.ixneren.reader.view.webview.IxneRenWebChromeClient;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.belsara.gluepudding.ad.event.VideoTaskFinishEvent;
import com.belsara.gluepudding.util.DeviceUtil;
import com.belsara.gluepudding.util.StringUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebViewActivity extends BaseActivity {
    /**
     * Intent extra key for the page address; startActivity and startShareActivity write it and
     * initDatas reads it.
     */
    public static final String INTENT_ID = "url";
    /**
     * Intent extra key for an optional WebShareMode, read back in initDatas into shareMode.
     */
    public static final String INTENT_SERIALIZABLE = "serializable";
    @Bind(R.id.webview)
    public CustomWebView webView;
    @Bind(R.id.swiperefreshlayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Starts as the raw Intent value, and loadData then replaces it with the cookie-and-parameter
     * version. The menu and help-icon checks match against that final string.
     */
    public String url;

    /**
     * Single-file chooser callback, completed under request code 1 in onActivityResult and then
     * nulled so one pick is delivered only once.
     */
    public ValueCallback<Uri> mUploadMessage;

    /**
     * Multi-URI chooser callback, completed under request code 101 in onActivityResult and then
     * nulled.
     */
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;

    /**
     * Codes placed in Message.what by the JavaScript bridge and switched on in dealWebJump; the
     * values run contiguously from 101 to 117.
     */
    public static final int OPEN_BOOK_DETAIL = 101;
    public static final int OPEN_BOOK_GOTOBOOKSTORE = 102;
    public static final int OPEN_BOOK_GOTOLOGIN = 103;
    public static final int OPEN_BOOK_DETAIL_FOR_TASK = 104;
    public static final int OPEN_BOOK_MYKITS = 105;
    public static final int OPEN_RECHARGE = 106;
    public static final int OPEN_TARGET = 107;
    public static final int REFRESH = 108;
    public static final int FINISH_ACTIVITY = 109;
    public static final int OPEN_USER_PAGE = 110;
    public static final int SHOW_AD_VEDIO = 111;
    public static final int SHOW_SHARE_IMAGE_WINDOW = 112;
    public static final int LOG_OUT = 113;
    public static final int SHOW_REWARD_ANIM = 114;
    public static final int SET_CAN_REFRESH = 115; //webview内部是否可以下拉刷新
    public static final int SHOW_SHARE_WINDOW = 116; // 分享h5端
    public static final int OPEN_CUSTOM_RECHARGE = 117; // h5端定制充值页面

    /**
     * Static so that any context can route bridge messages. SHOW_AD_VEDIO checks for MainActivity,
     * for example. Branches that touch this activity first check the context's runtime type and do
     * nothing when it does not match. A what value with no case is ignored. msg.obj is read as a
     * String for most codes and as a Boolean for SET_CAN_REFRESH, while OPEN_CUSTOM_RECHARGE uses
     * arg1 and arg2 instead.
     */
    public static void dealWebJump(Message msg, Context mContext) {
        switch (msg.what) {
            case OPEN_BOOK_MYKITS:
                MyKitsActivity.startActivity(mContext);
                break;
            case OPEN_BOOK_GOTOLOGIN:
                // The action passed to run after login is empty, so this case only brings up the
                // login flow.
                ImageHelper.runAfterLogin(mContext, () -> {
                }, 3);
                break;
            case OPEN_BOOK_DETAIL:
                // String concatenation turns whatever object the bridge supplied into the book id
                // text.
                BookDetailActivity.startActivity(mContext, msg.obj + "", "", 1);
                break;
            case OPEN_BOOK_DETAIL_FOR_TASK:
                // The shared map is cleared first so that only these three keys are present for
                // the detail screen opened next.
                AnalyticsReporter.sharedMapFour.clear();
                AnalyticsReporter.sharedMapFour.put("BookID", msg.obj + "");
                AnalyticsReporter.sharedMapFour.put("BookName", "");
                AnalyticsReporter.sharedMapFour.put("Source", "H5_WEEK_TASK");
                BookDetailActivity.startActivity(mContext, msg.obj + "", "", 1, true);
                break;
            case OPEN_RECHARGE:
                RechargeActivity.startActivity(mContext);
                break;
            case OPEN_BOOK_GOTOBOOKSTORE:
                // Does not start an activity; it posts a ChangeTabEvent carrying index 2 to
                // whatever subscribes to it.
                EventBus.getDefault().post(new ChangeTabEvent(2));
                break;
            case OPEN_TARGET:
                TypeParse.parseTarget(mContext, "" + msg.obj);
                break;
            case REFRESH:
                // REFRESH and FINISH_ACTIVITY act only when the context is a WebViewActivity; from
                // any other context they do nothing.
                if (mContext instanceof WebViewActivity) {
                    ((WebViewActivity) mContext).webView.reload();
                }
                break;
            case FINISH_ACTIVITY:
                if (mContext instanceof WebViewActivity) {
                    ((WebViewActivity) mContext).finish();
                }
                break;
            case OPEN_USER_PAGE:
                UserPageActivity.startActivity(mContext, (String) msg.obj);
                break;
            case SHOW_AD_VEDIO:
                // Records which screen started the video. onVideoTaskFinishEvent below checks
                // "web_vedio" to decide whether the completion belongs to this page.
                if (mContext instanceof MainActivity) {
                    //从首页进入标示
                    PreferenceStore.getInstance().putBoolean("WEB_VEDIO_MAIN", true);
                } else if (mContext instanceof WebViewActivity) {
                    //从网页进入标示
                    PreferenceStore.getInstance().putBoolean("web_vedio", true);
                }
                RewardVideoHelper.playRewardVideo(mContext);
                break;
            case SHOW_SHARE_IMAGE_WINDOW:
                // The share popup needs an RxAppCompatActivity; for other contexts the message is
                // dropped.
                if (mContext instanceof RxAppCompatActivity) {
                    RxAppCompatActivity mActivity = (RxAppCompatActivity) mContext;
                    SharePopup sharePopup = new SharePopup(mActivity);
                    sharePopup.withJsonConfig((String)msg.obj);
                    sharePopup.showAtBottom();
                }
                break;
            case LOG_OUT:
                // Every stored preference is wiped before the app exits through the activity stack
                // manager.
                PreferenceStore.getInstance().clear();

                ActivityStackManager.getInstance().exitApp(mContext);
                break;
            case SHOW_REWARD_ANIM:
                OverallRewardAnimDialogActivity.start(mContext, (String)msg.obj);
                break;
            case SET_CAN_REFRESH:
                if(mContext instanceof WebViewActivity){
                    WebViewActivity webViewActivity = (WebViewActivity)mContext;
                    if(webViewActivity != null && webViewActivity.mSwipeRefreshLayout != null){
                        // msg.obj must be a Boolean here, because it is unboxed to enable or
                        // disable pull-to-refresh.
                        webViewActivity.mSwipeRefreshLayout.setEnabled((Boolean)msg.obj);
                    }
                }
                break;
            case SHOW_SHARE_WINDOW:
                if (mContext instanceof RxAppCompatActivity) {
                    RxAppCompatActivity mActivity = (RxAppCompatActivity) mContext;
                    Gson mGson = new Gson();
                    BaseShareBean shareBean = mGson.fromJson((String)msg.obj, BaseShareBean.class);
                    // Maps the page's platformType indexes 0 to 4 onto share targets. For example,
                    // [1, 0] becomes WEIXIN then SINA. Every index must lie in that range.
                    SHARE_MEDIA[] sortList = new SHARE_MEDIA[]{SHARE_MEDIA.SINA,SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ};
                    // The array is sized from platformType, and becomes zero-length when the JSON
                    // did not parse into a bean or listed no platforms.
                    SHARE_MEDIA[] sales = new SHARE_MEDIA[shareBean != null && shareBean.platformType != null
                            ? shareBean.platformType.length : 0];
                    if(shareBean != null && shareBean.platformType != null){
                        for(int i = 0; i < shareBean.platformType.length; i++){
                            sales[i] = sortList[shareBean.platformType[i]];
                        }
                    }
                    SharePopup sharePopup;
                    // An empty selection falls back to the popup's default platform set.
                    if(sales.length > 0){
                        sharePopup = new SharePopup(mActivity, sales);
                    } else {
                        sharePopup = new SharePopup(mActivity);
                    }
                    // When the bean is missing or shareType is 2, the raw JSON is handed to
                    // withJsonConfig; otherwise the parsed bean is shared.
                    if(shareBean != null && shareBean.shareType != 2){
                        sharePopup.withSharable(shareBean);
                    } else {
                        sharePopup.withJsonConfig((String)msg.obj);
                    }
                    sharePopup.showAtBottom();
                }
                break;
            case OPEN_CUSTOM_RECHARGE:
                // arg1 and arg2 are passed straight to the custom dialog. The context must be a
                // FragmentActivity so that its fragment manager can host the dialog.
                RechargeDialog.newCustomInstance(msg.arg1, msg.arg2)
                        .show(((FragmentActivity) mContext).getSupportFragmentManager(), "customRecharge");
                break;
        }
    }


    /**
     * The WeakHandler callback ignores the referenced object and routes every message through
     * dealWebJump with this activity's context. The field is created during construction, so it
     * exists before configViews hands it to JsReadBook.
     */
    public Handler mHandler = new WeakHandler<Object>(this, new WeakHandler.MessageCallback<Object>() {
        @Override
        public void handleMessageByRef(Object ref, Message msg) {
            dealWebJump(msg, mContext);
        }
    });

    public static void startActivity(Context from, String url) {
        from.startActivity(new Intent(from, WebViewActivity.class).putExtra(INTENT_ID, url));
    }

    /**
     * A null shareMode leaves the extra unset, so onCreateOptionsMenu will not offer the share
     * item.
     */
    public static void startShareActivity(Context from, String url, WebShareMode shareMode) {
        Intent intent = new Intent(from, WebViewActivity.class);
        intent.putExtra(INTENT_ID, url);
        if (shareMode != null) {
            intent.putExtra(INTENT_SERIALIZABLE, shareMode);
        }
        from.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void configViews() {
        webView.setWebChromeClient(new IxneRenWebChromeClient(mContext));
        webView.setWebViewClient(new ReaderWebViewClient(mContext));
        WebSettings wsettings = webView.getSettings();
        // API 19 and above render the WebView on a hardware layer; older versions use software.
        if (Build.VERSION.SDK_INT >= 19) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // Downloads are not handled in the WebView. The URL is offered to any app that can view
        // it, and when none exists the ActivityNotFoundException is only logged.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Logger.e(e, "");
            }
        });

        wsettings.setJavaScriptEnabled(true);
        // Pages reach native code through the object name "chineseallread". JsReadBook gets
        // mHandler, so page calls become Messages for dealWebJump.
        webView.addJavascriptInterface(new JsReadBook(mHandler), "chineseallread");
        if (Build.VERSION.SDK_INT >= 17) {
            // Lets the page start media playback without a user tap.
            wsettings.setMediaPlaybackRequiresUserGesture(false);
        }
        wsettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        wsettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        wsettings.setDomStorageEnabled(true);
        wsettings.setDatabaseEnabled(true);
        wsettings.setJavaScriptCanOpenWindowsAutomatically(true);

        //设置混合内容支持：WebView在Android5.0版本默认是不支持混合内容的。
        if (Build.VERSION.SDK_INT >= 21) {
            wsettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // The database and the application cache share one directory under the app's files folder.
        String appCachePath = getFilesDir().getAbsolutePath() + "/webcache";
        wsettings.setDatabasePath(appCachePath);
        wsettings.setAppCachePath(appCachePath);
        wsettings.setAppCacheEnabled(true);
        wsettings.setAllowFileAccess(true);
        final String webUserAgent = wsettings.getUserAgentString();
        // Appends " chineseallread:" plus the version code to the default user agent, so pages can
        // detect the app and its version.
        wsettings.setUserAgentString(webUserAgent + " chineseallread:" + PopupHelper.getVersionCode(ReaderApplication.getInstance()));

        // Pull-to-refresh has three cases. The customer-service page reloads with a Referer header
        // and turns further pulls off. The chapter-management page only stops the spinner. Any
        // other page goes through reloadAfterLogin, which refreshes cookies first.
        SwipeRefreshLayout.OnRefreshListener listener = () -> {
            String mUrl = webView.getUrl();
            if(mUrl != null){
                if(mUrl.contains("kefu.easemob.com")){
                    //在线咨询页面带Referer头重新加载
                    Map<String, String> extraHeaders = new HashMap();
                    // Same Referer construction as loadKefuUrl: device IMEI, IMSI and version
                    // code, with "&uid=" added only when a user id above zero is signed in.
                    final String referer = "http://www.portal.example?"
                            + "IMEI=" + DeviceUtil.getDeviceIMEI(mContext)
                            + "&IMSI=" + DeviceUtil.getDeviceIMSI(mContext)
                            + "&VersionCode=" + PopupHelper.getVersionCode(mContext);
                    extraHeaders.put("Referer", (UserSession.getInstance().getUserId() > 0
                            ? (referer + "&uid=" + UserSession.getInstance().getUserId())
                            : (referer)));
                    if(mSwipeRefreshLayout != null) mSwipeRefreshLayout.setEnabled(false);
                    webView.loadUrl(mUrl, extraHeaders);
                    JSHookAop.loadUrl(webView, mUrl, extraHeaders);
                } else if(mUrl.contains("author.reader.example/h5/manage/chapter.html")){
                    // setRefresh posts the spinner stop, and the early return skips any reload for
                    // this page.
                    setRefresh(false);
                    return;
                } else {
                    // Passing null makes reloadAfterLogin treat the parameter as empty, so the
                    // reload is never skipped.
                    reloadAfterLogin(null);
                }
            } else {
                // With no current URL, null is handed to loadUrl, and the same arguments are
                // passed to the analytics hook as after every load.
                webView.loadUrl(null);
                JSHookAop.loadUrl(webView, null);
            }
        };
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setOnRefreshListener(listener);
        }
        loadData();
    }

    private void loadData() {
        //检测当前是否登录
        if (!TextUtils.isEmpty(url) && !url.contains("kefu.easemob.com")) {
            // A signed-in user gets real cookies and an anonymous user gets the null-cookie
            // variant. Either call returns the URL, which replaces the field.
            if (UserSession.getInstance().getUserId() > 0) {
                url = CookieUtils.getInstance().setCookie(url, mContext);
            } else {
                url = CookieUtils.getInstance().setNullCookie(url, mContext);
            }
        }

        // Chooses the separator so that the added parameters extend an existing query string or
        // start a new one.
        if (url.contains("?")) {
            url += "&";
        } else {
            url += "?";
        }

        String fullUrl = url + "_versions=" + PopupHelper.getVersionCode(mContext)
                + "&_access_version=2"
                + "&_filter_data=1"
                + "&channel=2"
                + "&merchant=" + ChannelUtils2.getChannelName(mContext);
        // The fully built address is stored back into the field, so the menu code and the later
        // load see the same string.
        this.url = AppContext.appendWanParams(fullUrl);

        // Customer-service URLs skipped the cookie step above and are loaded with a Referer header
        // instead.
        if(url != null && url.contains("kefu.easemob.com")){
            loadKefuUrl();
        } else {
            webView.loadUrl(url);
            JSHookAop.loadUrl(webView, url);
        }
    }

    /**
     * Loads the current url with the Referer header and disables pull-to-refresh. It then saves
     * the CookieManager cookie string for that url under the preference key "cook".
     */
    private void loadKefuUrl(){
        Map<String, String> extraHeaders = new HashMap();
        final String referer = "http://www.portal.example?"
                + "IMEI=" + DeviceUtil.getDeviceIMEI(mContext)
                + "&IMSI=" + DeviceUtil.getDeviceIMSI(mContext)
                + "&VersionCode=" + PopupHelper.getVersionCode(mContext);
        extraHeaders.put("Referer", (UserSession.getInstance().getUserId() > 0
                ? (referer + "&uid=" + UserSession.getInstance().getUserId())
                : (referer)));
        if(mSwipeRefreshLayout != null) mSwipeRefreshLayout.setEnabled(false);
        webView.loadUrl(url, extraHeaders);
        JSHookAop.loadUrl(webView, url, extraHeaders);

        String mCookies = CookieManager.getInstance().getCookie(url);
        PreferenceStore.getInstance().putString("cook", mCookies);
    }

    @Override
    public void initDatas() {
        // Runs before configViews can load anything, because loadData depends on the url set here.
        url = getIntent().getStringExtra(INTENT_ID);
        if (TextUtils.isEmpty(url)) {
            url = "http://h5.reader.example";
        } else {
            // A non-URL value starting with "kpath" is a native route: it is parsed and the
            // activity finishes instead of showing a page.
            if (!StringUtil.isUrl(url) && url.startsWith("kpath")) {
                TypeParse.parseTarget(mContext, url);
                finish();
            }
        }

        // Lists the pages whose toolbar is hidden. The built-in single entry is replaced by the
        // server config list whenever that list is non-empty.
        List<String> urlList = new ArrayList<>();
        urlList.add("https://author.reader.example/h5/");
        if(MainActivity.sCommonConfigData != null
                && MainActivity.sCommonConfigData.data != null
                && MainActivity.sCommonConfigData.data.hideHeadUrl != null
                && MainActivity.sCommonConfigData.data.hideHeadUrl.size() > 0){
            urlList.clear();
            urlList = MainActivity.sCommonConfigData.data.hideHeadUrl;
        }
        for(String mUrl : urlList) {
            // Matching needs exact equality with the raw Intent URL, which loadData has not yet
            // changed.
            if (mUrl.equals(url)) {
                mCommonToolbar.setVisibility(View.GONE);
            }
        }

        // The serialized WebShareMode, if present, later drives the share menu item and popup.
        Object obj = getIntent().getSerializableExtra(INTENT_SERIALIZABLE);
        if (obj != null) {
            shareMode = (WebShareMode) obj;
        }
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        // The navigation icon is a close button; back navigation inside the page is handled in
        // onKeyDown.
        mCommonToolbar.setNavigationIcon(R.drawable.ic_close_web);
        tv_title.setText(getResources().getString(R.string.app_name));
        tv_title.setSelected(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the share SDK first, so share flows complete whatever the request code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Request 101 serves the array-based chooser. A cancel or a missing result delivers an
        // empty array, which still answers the pending callback.
        if (requestCode == 101) {
            if (null == mUploadMessageForAndroid5)
                return;
            Uri result = data == null || resultCode != RESULT_OK ? null
                    : data.getData();

            if (result != null) {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
            } else {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
            }
            mUploadMessageForAndroid5 = null;
        } else if (requestCode == 1) {
            // Request 1 serves the single-URI chooser; a cancel delivers null.
            if (null == mUploadMessage)
                return;
            Uri result = data == null || resultCode != RESULT_OK ? null
                    : data.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }
    }

    /**
     * Substring checks against the final url, which already carries the parameters loadData
     * appended.
     */
    private boolean showHelpIcon(String url) {
        if (url.contains("https://h5.reader.example/app/vip_member/index.html")
                || url.contains("http://h5.reader.example/app/vip_member/vip.html")
                || url.contains("https://h5.reader.example/app/bigReward/index.html?boxCode=")) {

            return true;
        }

        return false;
    }

    /**
     * Set only from the Intent in initDatas; null means no share menu.
     */
    public WebShareMode shareMode;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The share menu takes precedence over the help icon. Whenever shareMode is present, its
        // share field must be non-null.
        if (shareMode != null && shareMode.share.equals("1")) {
            getMenuInflater().inflate(R.menu.notice_item, menu);
            return true;
        }
        //vip 等页面显示帮助图标
        if (showHelpIcon(url)) {
            getMenuInflater().inflate(R.menu.menu_help, menu);
            MenuItem helpItem = menu.findItem(R.id.action_help);
            View actionView = helpItem.getActionView();
            // The custom action view consumes taps, so its click listener forwards them to
            // onOptionsItemSelected by hand and reports the click for tracking.
            actionView.setOnClickListener(v -> {
                onOptionsItemSelected(helpItem);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    @SensorsDataInstrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == R.id.action_share) {
            SharePopup sharePopup = new SharePopup(this);
            sharePopup.withSharable(shareMode);
            sharePopup.showAtBottom();
            SensorsDataAutoTrackHelper.trackMenuItem(this, item);
            return true;
        }

        if (i == R.id.action_help) {
            // The reward-box page opens its own rules page; every other help-icon page opens the
            // general help tab.
            if (url.contains("https://h5.reader.example/app/bigReward/index.html?boxCode=")) {
                startActivity(mContext, "https://h5.reader.example/app/pay/rewardInfo.html");
            } else {
                startActivity(mContext, "http://h5.reader.example/app/help/index.html?tab=9");
            }
        }
        // Items other than share, including help after opening its page, still go to the
        // superclass, and its result is returned after tracking.
        boolean onOptionsItemSelected = super.onOptionsItemSelected(item);

        SensorsDataAutoTrackHelper.trackMenuItem(this, item);

        return onOptionsItemSelected;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The WebView is paused and resumed along with the activity so that page timers and media
        // follow the activity's visibility.
        if (Build.VERSION.SDK_INT >= 11)
            webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= 11)
            webView.onResume();
    }

    @Override
    public void onDestroy() {
        // The WebView is released after the superclass teardown, and the result code is set only
        // when the view was bound.
        super.onDestroy();
        if (webView != null) {
            setResult(10);
            webView.destroy();
        }
    }

    /**
     * Wraps the given markup in a doctype and html element and writes it as UTF-8 to a fixed file
     * path, logging every failure instead of throwing it.
     */
    public final class InJavaScriptLocalObj {
        public void showSource(String html) {
            FileOutputStream fos = null;

            try {
                fos = new FileOutputStream(new File(
                        "/sdcard/11.html"));
                String content = "<!DOCTYPE html><html>" + html
                        + "</html>";

                try {
                    fos.write(content.getBytes("utf-8"));
                } catch (UnsupportedEncodingException e) {
                    Logger.e(e, "");
                } catch (IOException e) {
                    Logger.e(e, "");
                } finally {
                    // Closing in finally releases the stream even when the write throws.
                    try {
                        fos.close();
                    } catch (IOException e) {
                        Logger.e(e, "");
                    }
                }

            } catch (FileNotFoundException e) {
                Logger.e(e, "");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoTaskFinishEvent(VideoTaskFinishEvent videoTaskFinishEvent) {
        boolean boolean_vedio = PreferenceStore.getInstance().getBoolean("web_vedio", false);
        boolean isSucess = (videoTaskFinishEvent.status == 1);
        //只处理webView启动的完成情况
        if (videoTaskFinishEvent.type == 0 && boolean_vedio) {
            PreferenceStore.getInstance().putBoolean("web_vedio", false);
            // API 19 and above use evaluateJavascript and only print the return value. Older
            // versions post a "javascript:" URL load to the WebView's queue.
            if (Build.VERSION.SDK_INT >= 19) {
                webView.evaluateJavascript("javascript:provideGift(" + isSucess + ")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        System.out.println(value);
                    }
                });
            } else {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        String call = "javascript:provideGift(" + isSucess + ")";
                        webView.loadUrl(call);
                        JSHookAop.loadUrl(webView, call);
                    }
                });
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetShareResult(ShareResultEvent event) {
        if (Build.VERSION.SDK_INT >= 19) {
            webView.evaluateJavascript("javascript:appShareCallback(" + event.code + ")", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    System.out.println(value);
                }
            });
        } else {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    String call = "javascript:appShareCallback(" + event.code + ")";
                    webView.loadUrl(call);
                    JSHookAop.loadUrl(webView, call);
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reloadAfterLogin(RefreshUserInfoEvent event) {
        String param = event == null ? "" : event.param;
        if ("dontReloadPage".equalsIgnoreCase(param)) {
            return;
        }

        String currentUrl = webView.getUrl();
        if (!TextUtils.isEmpty(currentUrl) && UserSession.getInstance().getUserId() > 0) {
            CookieUtils.getInstance().setCookie(currentUrl, mContext);
        }

        webView.reload();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView's history and closes the activity only when there is no
        // page to return to.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Posted so that the spinner starts after the layout is ready. The null check is repeated
     * inside because the runnable runs later.
     */
    public void startRefresh() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.post(() -> {
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(true);
                }
            });
        }
    }

    /**
     * Same posting pattern as startRefresh, but it sets the spinner to the given state; the
     * refresh listener uses false to stop it.
     */
    public void setRefresh(boolean isRefresh) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.post(() -> {
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(isRefresh);
                }
            });
        }
    }
}
