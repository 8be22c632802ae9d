/*
 * Runs the launch screen: it picks a first-run path (usage tips, the user agreement dialog,
 * preference selection) or shows a timed splash ad, and then leaves for MainActivity. The ad is
 * either a server-recommended image, from SplashPresenter via loadRecommendConfigResult, or a
 * third-party ad loaded through ADProxy, whose results arrive in mSplashAdListener and are drawn
 * by showNetAd. All paths share one main-thread Handler timer that posts mGoMainActivityRunnable.
 * onCreate arms it for AD_LOAD_TIME_OUT, dialogs cancel it, and showSkipView rearms it for
 * AD_SHOW_TIME. goToMainActivity is the common exit, and the hasGoHome flag lets it navigate only
 * once however many callbacks reach it.
 */
package com.ixneren.reader.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.util2.ActivityStackManager;
import app.util2.ScreenUtils;
import app.util2.PreferenceStore;
import app.util2.AdRetryStrategy;
import app.util.DateUtils2;
import app.util2.ChannelUtils2;
import app.util2.UserSession;
import app.analytics.AnalyticsReporter;
import app.util2.LogUtil;
import app.core.base.util.time.TimeParseUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.model.CommonConfigData;
import com.ixneren.reader.model.DynamicMenuConfig;
import com.ixneren.reader.model.SplashRecommend;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.support.CanInitThirdSdkEvent;
import com.ixneren.reader.ui.contract.SplashContract;
import com.ixneren.reader.ui.dialog.SplashUserAgreementDialog;
import com.ixneren.reader.ui.presenter.SplashPresenter;
import com.ixneren.reader.view.TasksCompletedView;
import com.lordalio.config.ADConfig;
import com.lordalio.config.ADSwitcher;
import com.belsara.gluepudding.ad.ADProxy;
import com.belsara.gluepudding.ad.ADProxyFactory;
import com.belsara.gluepudding.ad.interfaces.ADData;
import com.belsara.gluepudding.ad.interfaces.ADListener;
import com.belsara.gluepudding.ad.interfaces.ADListenerAdapter;
import com.belsara.gluepudding.util.ImageLoadUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.Properties;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Also implements the presenter's view contract, so loadRecommendConfigResult,
 * loadDynamicMenuConfigResult and showError are callbacks that SplashPresenter invokes after the
 * requests made from loadSplashAd and loadMenuConfig.
 */
public class SplashActivity extends AppCompatActivity implements SplashContract.View {
    public static final String EXTRA_APP_RESUME = "app_resume";
    /**
     * Used when goToMainActivityDelay(false) is called. If nothing cancels or rearms the timer
     * within this window, the activity goes to the main screen.
     */
    public static final int AD_LOAD_TIME_OUT = 3000;// 广告加载超时时长3秒
    /**
     * Also passed to skip_View.startProgress, so the skip indicator's progress runs for the same
     * 5000 ms as the rearmed timer.
     */
    public static final int AD_SHOW_TIME = 5000;// 广告停留5秒
    @Inject
    public SplashPresenter mPresenter;
    @Bind(R.id.splash_container)
    public ViewGroup container;
    @Bind(R.id.iv_splash)
    public ImageView iv_splash;
    @Bind(R.id.iv_default_splash)
    public ImageView iv_default_splash;
    @Bind(R.id.viewPager)
    public ViewPager mViewPager;
    @Bind(R.id.mTasksView)
    public TasksCompletedView skip_View;

    /**
     * Stays null until requestBrandSDKAd succeeds in creating it. The retry strategy callback may
     * replace it, and onDestroy clears it.
     */
    public ADProxy adProxy;
    public ADData adData;
    /**
     * Set only by showRecommendAd. If the user clicks, it is handed to MainActivity.startActivity.
     */
    public CommonConfigData.DataBean.SplashBean localAD = null;
    public String channelValue;
    public boolean hasActivityInit;
    public boolean hasClickNetAD;// 是否点击了网络广告
    public boolean hasClickLocalAD;// 是否点击了本地广告
    public boolean isShowLocalAD;// 是否展示了本地广告
    /**
     * Once set, it is never reset. Later calls to goToMainActivity then only clear the handler.
     */
    public boolean hasGoHome = false;// 防止多次进入MainActivity
    public boolean isTeenagerMode;// 当前是否是青少年模式
    /**
     * Stays an empty string until an impression is recorded. It is then reused as "adid" in the
     * click and skip events.
     */
    public String mADID = "";
    public boolean isAppResume = false;// 是否为应用恢复时启动
    /**
     * onDestroy sets this to null, which is why the listener and goToMainActivity check it before
     * use.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Receives results from the ADProxy in use, including one swapped in by the retry strategy,
     * which is given this same listener.
     */
    public ADListener mSplashAdListener = new ADListenerAdapter() {
        @Override
        public void onADLoaded(ADData data) {
            // A null handler means the activity is already destroyed. The else branch then only
            // reaches goToMainActivity's hasGoHome guard.
            if (mHandler != null) {
                mHandler.removeCallbacks(mGoMainActivityRunnable);
                // Clears the pending load timeout. For channels where showNetAd calls
                // showSkipView, a fresh 5000 ms timer is armed. For the other channels no timer
                // remains, and only listener callbacks or onResume move on.
                mHandler.removeCallbacksAndMessages(null);
                // Starts loading the ad image before showNetAd needs it, for example for the
                // CHANNEL_17WAN branch, which draws it into iv_splash.
                if (data.getImage() != null) {
                    ImageLoadUtil.loadImage(data.getImage(), true, true, null);
                }
                adData = data;
                showNetAd();
                Properties properties = new Properties();
                properties.setProperty("eventid", "A02");
                // The key is concatenated with "" to turn it into a String. mADID keeps it for the
                // later click and skip events.
                if (adProxy != null && adProxy.getParamers() != null) {
                    properties.setProperty("adid", adProxy.getParamers().key + "");
                    mADID = adProxy.getParamers().key + "";
                }
                AnalyticsReporter.getInstance().trackKvEvent("impression", properties);
            } else {
                goToMainActivity();
            }
        }

        @Override
        public void onAdClick() {
            // onPause and onResume read this flag. While the ad's target is open the timer is
            // cleared, and on return the activity goes straight to the main screen.
            hasClickNetAD = true;
        }

        @Override
        public void onAdDismiss() {
            goToMainActivity();
        }
    };

    /**
     * Every removeCallbacks call in this class refers to this same instance, so replacing it would
     * leave an armed timeout that can no longer be removed.
     */
    public Runnable mGoMainActivityRunnable = () -> goToMainActivity();

    /**
     * With the extra set, fixPushProblem does not close the page even if MainActivity exists.
     * goToMainActivity then only finishes, unless an ad was clicked, and finish skips the
     * transition animation.
     */
    public static void startForAppResume(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra(EXTRA_APP_RESUME, true);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Writes false under a key that includes today's date on every launch.
        PreferenceStore.getInstance().putBoolean("RecommendBooks" + DateUtils2.today(), false);
        isAppResume = getIntent().getBooleanExtra(EXTRA_APP_RESUME, false);
        isTeenagerMode = PreferenceStore.getInstance().getBoolean("TEENAGERMODE", false);
        // Returns before setContentView, binding and injection. mPresenter stays null, which
        // onDestroy checks for.
        if (fixPushProblem()) {
            return;
        }
        setStatusBar();
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        // Injection must come before attachView, because mPresenter is only assigned here.
        ReaderApplication.getInstance().getAppComponent().inject(this);
        mPresenter.attachView(this);
        // A positive value is taken as a drawable resource from the manifest meta-data. Otherwise
        // the layout's default image stays.
        int splash_logo = ChannelUtils2.getMetaInt(this, "splash_logo");
        if (splash_logo > 0) {
            iv_default_splash.setImageResource(splash_logo);
        }
        // 超时后自动进入主页
        goToMainActivityDelay(false);
        // Set after the 3000 ms timeout is armed. showNetAd refuses to draw an ad and goes home
        // while this flag is still false.
        hasActivityInit = true;
        channelValue = ChannelUtils2.getChannelName(this);
        // This may open a dialog, start another activity and finish, or start loading ads, all
        // before the click listener below is attached.
        checkNextAction();
        // In teenager mode no ad is loaded, so iv_splash gets no click listener, and the timer
        // armed above ends the splash.
        if (isTeenagerMode) {
            return;
        }
        iv_splash.setOnClickListener(v -> {
            onAdClicked();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * MainActivity 已存在且不是应用恢复启动时, 直接关闭本页面
     *
     * @return 是否已关闭
     */
    private boolean fixPushProblem() {
        // Closes the page only for a normal launch that finds a MainActivity instance in
        // ActivityStackManager.
        if (!isAppResume && ActivityStackManager.getInstance().getActivity(MainActivity.class) != null) {
            finish();
            return true;
        }
        return false;
    }

    private void setStatusBar() {
        // Window features have to be requested before setContentView, which is why onCreate calls
        // this method first.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // On screens with a notch, full-screen mode is dropped and the layout is instead allowed
        // to extend past the window limits.
        if (ScreenUtils.hasNotch(SplashActivity.this)) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }


    private void showBooksClassification() {
        PreferenceSelectionActivity.start(this);
    }

    private void showTips() {
        // Every channel other than "17Knubia" takes this branch. That channel gets the reminder
        // dialog below instead.
        if (!channelValue.equals("17Knubia")) {
            if (PreferenceStore.getInstance().getBoolean("FIRST_BOOT", true)) {
                // 首次使用提示
                boolean bool = PreferenceStore.getInstance().getBoolean("isAgree20190620", false);
                // The timer is cancelled while the agreement dialog is open, so the splash does
                // not leave behind it.
                if (!bool) {
                    mHandler.removeCallbacks(mGoMainActivityRunnable);
                    new SplashUserAgreementDialog().openDialog(SplashActivity.this);
                } else {
                    // The agreement was already accepted but FIRST_BOOT is still true, so
                    // preference selection comes next and no ad is shown.
                    goToPreferenceActivity();
                }
            } else {
                loadSplashAd();
            }
            return;
        }
        // 努比亚渠道显示提示框
        mHandler.removeCallbacks(mGoMainActivityRunnable);
        showNubiaReminder();
    }

    /**
     * Routes by state. A click on the recommended ad opens MainActivity with localAD. A click on
     * an SDK ad opens it plainly. A resume launch without a click only finishes, which reveals the
     * task beneath. Otherwise it opens MainActivity. Every branch finishes this activity.
     */
    private void goToMainActivity() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler.removeCallbacks(mGoMainActivityRunnable);
        }
        if (!hasGoHome) {
            hasGoHome = true;
            if (hasClickLocalAD) {
                MainActivity.startActivity(SplashActivity.this, localAD);
                finish();
            } else {
                if (hasClickNetAD) {
                    MainActivity.startActivity(SplashActivity.this);
                    finish();
                } else {
                    if (isAppResume) {
                        finish();
                    } else {
                        MainActivity.startActivity(SplashActivity.this);
                        finish();
                    }
                }
            }
        }
    }

    /**
     * Removes any pending runnable first, so only one timeout is ever queued. With false it waits
     * 3000 ms, and with true it waits 5000 ms.
     */
    private void goToMainActivityDelay(boolean showAd) {
        mHandler.removeCallbacks(mGoMainActivityRunnable);
        long delayMillis = AD_LOAD_TIME_OUT;
        if (showAd) {
            delayMillis = AD_SHOW_TIME;
        }
        mHandler.postDelayed(mGoMainActivityRunnable, delayMillis);
    }

    @Override
    public void finish() {
        super.finish();
        // Resume launches close without a transition. overridePendingTransition takes effect here
        // because it runs right after super.finish().
        if (isAppResume) {
            overridePendingTransition(R.anim.no_anim, R.anim.no_anim);
        }
    }

    /**
     * Cancels the timer and always finishes. A user who is not logged in goes to preference
     * selection, and a logged-in user goes to MainActivity with an AppActivate event. It does not
     * set hasGoHome.
     */
    public void goToPreferenceActivity() {
        loadMenuConfig();
        mHandler.removeCallbacks(mGoMainActivityRunnable);
        if (!UserSession.getInstance().isLoggedIn()) {
            showBooksClassification();
        } else {
            MainActivity.startActivity(SplashActivity.this);
            AnalyticsReporter.getInstance().trackEventValue("AppActivate", 1);
        }
        finish();
    }

    //加载菜单配置信息
    private void loadMenuConfig() {
        // Posted whenever menu config loads, so loadSplashAd and this method can both post it on
        // the same launch.
        EventBus.getDefault().post(new CanInitThirdSdkEvent());
        // A token is requested only when JWT is enabled and ReaderApplication has none cached.
        if (ReaderApplication.getInstance().isJwtEnabled()) {
            if (ReaderApplication.getInstance().getJwtToken() == null) {
                mPresenter.getJwtToken();
            }
        }
        if (!isTeenagerMode) {
            mPresenter.loadDynamicMenuConfig();
        }
    }

    private void loadSplashAd() {
        // Posted here for that channel, because in teenager mode the early return below skips
        // loadMenuConfig, which would otherwise post it.
        if (channelValue.equals("17Knubia")) {
            EventBus.getDefault().post(new CanInitThirdSdkEvent());
        }
        // Nothing loads in teenager mode, and the 3000 ms timer from onCreate takes the user to
        // the main screen.
        if (isTeenagerMode) {
            //开启青少年模式不播放广告
            return;
        }
        loadMenuConfig();

        // This time is written only when a recommended image actually loads. The default of 0
        // sends the launch to the recommendation request unless isSameDay treats 0 as today.
        long time = PreferenceStore.getInstance().getLong("s_r_show_time", 0L);
        if (DateUtils2.isSameDay(time)) {
            //  今天显示过推荐广告
            requestBrandSDKAd();
        } else {
            //APP启动显示推荐广告
            mPresenter.loadRecommendConfig();
        }
    }

    @Override
    public void loadRecommendConfigResult(SplashRecommend bean) {
        // The do/while(false) block only gives break a place to jump to. The first item whose
        // window strictly contains now is shown. For a window from 10:00 to 12:00, 11:00
        // qualifies, but exactly 10:00 does not.
        do {
            if (bean == null) {
                break;
            }
            if (bean.data == null || bean.data.size() <= 0) {
                break;
            }
            long nowTime = System.currentTimeMillis();
            for (CommonConfigData.DataBean.SplashBean item : bean.data) {
                long startTimeLong = TimeParseUtils.parseTimestamp(item.startTime);
                long endTime = TimeParseUtils.parseTimestamp(item.endTime);
                if (nowTime > startTimeLong && nowTime < endTime) {
                    showRecommendAd(item);
                    break;
                }
            }
        } while (false);
        // showRecommendAd sets isShowLocalAD synchronously, before Glide finishes, so the SDK
        // request is skipped here. If the image later fails to load, onLoadFailed makes the
        // request instead.
        if (!isShowLocalAD) {
            requestBrandSDKAd();
        }
    }

    @Override
    public void loadDynamicMenuConfigResult(DynamicMenuConfig dynamicMenuConfig) {
        // The result is stored on ReaderApplication's static field rather than in this activity.
        ReaderApplication.dynamicMenuConfig = dynamicMenuConfig;
    }

    @Override
    public void showError(Exception e) {
        // Errors reported by the presenter fall back to the third-party ad, so the splash still
        // has a chance to show something before the timer fires.
        requestBrandSDKAd();
    }

    @Override
    public void complete() {

    }

    //显示本地推荐广告
    private void showRecommendAd(final CommonConfigData.DataBean.SplashBean bean) {
        // These two fields are set before the image loads, which blocks any SDK ad until
        // onLoadFailed resets the flag.
        localAD = bean;
        isShowLocalAD = true;
        Glide.with(this).load(bean.cover).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                // Recording the time only on success means a failed image load does not use up the
                // day's recommendation.
                PreferenceStore.getInstance().putLong("s_r_show_time", System.currentTimeMillis());
                iv_splash.setImageDrawable(resource);
                iv_splash.setOnClickListener(v -> {
                    onAdClicked();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                // Shows the skip view and rearms the timer to 5000 ms from this point.
                showSkipView();
                Properties properties = new Properties();
                properties.setProperty("eventid", "A02");
                mADID = bean.id + "";
                properties.setProperty("adid", mADID);
                AnalyticsReporter.getInstance().trackKvEvent("impression", properties);
                AnalyticsReporter.getInstance().trackScreen("splash_ad");
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                LogUtil.e("splash local ad res load failed: ", e);
                // Resetting the flag lets showNetAd and onAdClicked treat the SDK ad as the active
                // one.
                isShowLocalAD = false;
                requestBrandSDKAd();
            }
        });
    }

    //广告的点击事件
    private void onAdClicked() {
        // The A03 click event is always reported, even when neither branch below applies.
        Properties properties = new Properties();
        properties.setProperty("eventid", "A03");
        properties.setProperty("adid", mADID);
        AnalyticsReporter.getInstance().trackKvEvent("click", properties);
        // A click on the recommended ad always leaves, and goToMainActivity passes localAD along.
        if (isShowLocalAD && localAD != null) {
            hasClickLocalAD = true;
            AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("splash", "splashdianji"));
            goToMainActivity();
        }
        // A click is forwarded to the SDK at most once. hasClickNetAD takes whatever onClicked
        // returns, so onPause and onResume only react to clicks the proxy accepted.
        if (!isShowLocalAD && adProxy != null && !hasClickNetAD) {
            hasClickNetAD = adProxy.onClicked(iv_splash);
        }
    }


    // 调用第三方广告
    private void requestBrandSDKAd() {

        // When ads are switched off, this returns silently and the timer already armed ends the
        // splash.
        if (!ADConfig.getShowAD(this)) {
            return;
        }
        String channel = ADSwitcher.getChannel("location_splash");
        String appid = ADSwitcher.getAppID(channel);
        // If the factory returns null, no request is made and the timer decides when to leave.
        adProxy = ADProxyFactory.create("location_splash", channel, ADSwitcher.getSplashAdIDByChannel(channel), appid);
        if (adProxy != null) {
            adProxy.setParentView(container);
            adProxy.setRetryStrategy(new AdRetryStrategy(SplashActivity.this, mSplashAdListener, new AdRetryStrategy.Callback() {
                @Override
                public void onSuccess(ADProxy adProxy) {
                    // Adopts the proxy that finally succeeded, so the later onExposured and
                    // onClicked calls reach it and not the first attempt.
                    SplashActivity.this.adProxy = adProxy;
                }
            }, container, channel));
            adProxy.setListener(mSplashAdListener);
            adProxy.loadAD(this);
        }
    }

    /**
     * 显示网络广告
     */
    private void showNetAd() {
        // Once a recommended ad is shown, SDK results are ignored and the current timer is kept.
        if (isShowLocalAD) {
            return;
        }
        if (!ADConfig.getShowAD(this)) {
            LogUtil.i("111111111111", "配置不显示广告...., 直接进入主页");
            goToMainActivity();
            return;
        }
        if (adData == null || !hasActivityInit) {
            goToMainActivity();
            return;
        }
        String chanel = adData.getChannel();
        // The channel string must not be null, because a switch on a null String throws
        // NullPointerException.
        switch (chanel) {

            // The branches differ in whether the skip countdown runs and whether the splash images
            // are hidden, so that the SDK's view inside container can be seen.
            case "CHANNEL_TOUTIAO":
                // 显示跳过页面
                showSkipView();
                adProxy.onExposured(iv_splash);
                iv_splash.setVisibility(View.INVISIBLE);
                iv_default_splash.setVisibility(View.INVISIBLE);
                skip_View.setVisibility(View.VISIBLE);
                break;

            case "CHANNEL_17WAN":
                showSkipView();
                // 显示第三方广告
                adProxy.onExposured(iv_splash);
                ImageLoadUtil.forceDisplayBackgroundImage(iv_splash, adData.getImage(), 0);
                break;

            // There is no showSkipView here, so no timer is running. Leaving depends on
            // onAdDismiss, a click followed by onResume, or the SDK.
            case "CHANNEL_GUANGDIANTONG":
                adProxy.onExposured(iv_splash);
                iv_splash.setVisibility(View.INVISIBLE);
                iv_default_splash.setVisibility(View.INVISIBLE);
                break;

            case "CHANNEL_BAIDU":
                // 显示跳过页面
                showSkipView();
                // 显示第三方广告
                adProxy.onExposured(iv_splash);
                iv_splash.setVisibility(View.GONE);
                iv_default_splash.setVisibility(View.GONE);
                break;

            // showSkipView arms the 5000 ms timer and progress, and then the indicator is hidden
            // again, so the user has no skip control.
            case "CHANNEL_MJ":
                // 显示跳过页面
                showSkipView();
                skip_View.setVisibility(View.INVISIBLE);
                break;
            // For an unknown channel nothing is drawn and no timer is running. Only the listener
            // callbacks can lead onward.
            default:
                break;
        }
    }

    /**
     * 跳过
     */
    private void showSkipView() {
        // Each call restarts the progress and rearms the timer, so a second call gives a full 5000
        // ms again.
        skip_View.setVisibility(View.VISIBLE);
        skip_View.startProgress(AD_SHOW_TIME);
        skip_View.setOnClickListener(v -> {
            // Marks the skip on the view before leaving through goToMainActivity, where hasGoHome
            // prevents a second navigation.
            skip_View.setHas_click_skip(true);
            AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("splash", "splashtiaoguo"));
            Properties properties = new Properties();
            properties.setProperty("eventid", "A05");
            properties.setProperty("adid", mADID);
            AnalyticsReporter.getInstance().trackKvEvent("click", properties);
            goToMainActivity();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        goToMainActivityDelay(true);
    }

    /**
     * The checkbox starts checked when IS_SHOW_TIPS is false. Confirming stores the opposite of
     * its state, so confirming with it checked writes false, and together with
     * IS_FIRST_SHOW_TIPS=false checkNextAction skips this dialog next time. The dialog cannot be
     * cancelled, so the user must choose one of the two buttons.
     */
    private void showNubiaReminder() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(SplashActivity.this);
        View view = inflater.inflate(R.layout.dialog_tips, null);
        final CheckBox checkbox = (CheckBox) view.findViewById(R.id.checkbox);
        checkbox.setChecked(!PreferenceStore.getInstance().getBoolean("IS_SHOW_TIPS", false));
        builder.setView(view);
        builder.setTitle("提示");
        builder.setNegativeButton("退出", (dialog, which) -> {
            finish();
            SensorsDataAutoTrackHelper.trackDialog(dialog, which);//神策代码
        });
        builder.setPositiveButton("确定", (dialog, which) -> {
            EventBus.getDefault().post(new CanInitThirdSdkEvent());
            PreferenceStore.getInstance().putBoolean("IS_FIRST_SHOW_TIPS", false);
            PreferenceStore.getInstance().putBoolean("IS_SHOW_TIPS", !checkbox.isChecked());
            // The timer was cancelled in showTips, so it is rearmed for 3000 ms before the ad
            // request starts.
            if (PreferenceStore.getInstance().getBoolean("FIRST_BOOT", true)) {
                goToPreferenceActivity();
            } else {
                goToMainActivityDelay(false);
                loadSplashAd();
            }
            SensorsDataAutoTrackHelper.trackDialog(dialog, which);//神策代码
        });
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 检查下一步操作
     */
    private void checkNextAction() {
        boolean isShowTips = PreferenceStore.getInstance().getBoolean("IS_SHOW_TIPS", false);
        boolean isFirstShowTips = PreferenceStore.getInstance().getBoolean("IS_FIRST_SHOW_TIPS", true);
        boolean isFirstBoot = PreferenceStore.getInstance().getBoolean("FIRST_BOOT", true);
        // On a fresh install every key has its default, so showTips runs. Later launches show tips
        // only while IS_SHOW_TIPS is true, and otherwise FIRST_BOOT chooses between preference
        // selection and the splash ad.
        if (isFirstShowTips) {
            // 首次使用提示
            showTips();
        } else {
            if (isShowTips) {
                showTips();
            } else {
                if (isFirstBoot) {
                    goToPreferenceActivity();
                } else {
                    loadSplashAd();
                }
            }
        }
    }

    /**
     * Left empty so Back cannot leave the splash. onKeyDown also consumes the key.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onDestroy() {
        // mHandler is set to null here, so code that runs later sees the null and skips handler
        // work.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        adProxy = null;
        adData = null;
        mHandler = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Returning true consumes both keys before the superclass sees them.
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_HOME:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // 点击网络广告后跳出本页面, 应该删除消息队列
        if (hasClickNetAD) {
            // Clears the timer while the ad's target is in front, so the splash does not navigate
            // in the background.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 点击网络广告后返回, 直接进入主页
        if (hasClickNetAD) {
            // Returning after an SDK ad click goes straight home. hasGoHome keeps repeated resumes
            // from starting MainActivity twice.
            goToMainActivity();
        }
    }

    @Override
    public Resources getResources() {
        // 不跟随系统字体缩放
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // Forces fontScale back to 1 on every call. With a system scale of 1.3, for example, sp
        // sizes on this screen still render at scale 1.
        if (configuration.fontScale != (float) 1) {
            configuration.fontScale = (float) 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

}
