/*
 * Runs the app's main tabbed screen: a radio group switches among fragments held in two parallel
 * lists, `tags` and `fragments`, whose contents depend on teenager mode and on whether the dynamic
 * menu config adds an activity tab. onCreate reads the mode, builds the tag list, inflates the
 * layout and calls configViews, which builds the fragments and the tab listener. It then schedules
 * the startup requests for the first idle moment. The injected presenter answers through the
 * MainActivityContract.View callbacks, which fill static state such as sCommonConfigData and
 * sAcountInfoResult that the static helpers and other screens read. EventBus subscribers route
 * app-wide events (login, push, network, downloads, rewards, teenager mode) into presenter calls,
 * dialogs or fragment refreshes. A second launch while an instance is on the stack only forwards
 * its intent and finishes itself.
 */
package com.ixneren.reader.ui.activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.MessageQueue;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.AnticipateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.util2.ActivityStackManager;
import app.util2.AppConstants;
import app.util2.AppConstants2;
import app.util2.AppHelper;
import app.util2.AppSettingsIntents;
import app.util2.BuildUtils;
import app.util2.CacheRx;
import app.util2.ChannelUtils;
import app.util2.ChannelUtils2;
import app.util2.ClickThrottles;
import app.util2.DialogHelper;
import app.util2.DpUtils;
import app.util2.FileUtils2;
import app.util2.ImageHelper;
import app.util2.KeyboardUtils;
import app.util2.LargeAmountRewardHelper;
import app.util2.LogUtil;
import app.util2.MessageUtils;
import app.util2.PopupHelper;
import app.util2.PrefKeys;
import app.util2.PreferenceStore;
import app.util2.PushHelper;
import app.util2.ScreenUtils;
import app.util2.StatusBarUtils;
import app.util2.UserSession;
import app.analytics.AnalyticsReporter;
import app.utils.ConfigCache;
import app.jobs.RewardNoticeJob;
import app.jobs.StatisticsJob;
import app.jobs.VideoAdRewardJob;
import app.login.sns.SnsLoginHelper;
import app.swipe.reveal.TextStyleUtils;
import app.ui.anim.ShakeAnimation;
import app.ui.dialog.CommonDialog;
import app.ellafen.guide.RankGuide;

import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.rxlife.LifeEvent;
import com.ixneren.reader.base.rxlife.RxAppCompatActivity;
import com.ixneren.reader.common.CommonAdConfigData;
import com.ixneren.reader.common.typ.BookRouter;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.model.ADJumpInfo;
import com.ixneren.reader.model.AcountInfoResult;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.BootConfigData;
import com.ixneren.reader.model.CommonConfigData;
import com.ixneren.reader.model.DynamicMenuConfig;
import com.ixneren.reader.model.FreeBooksData;
import com.ixneren.reader.model.LargeAmountRewardNoticeData;
import com.ixneren.reader.model.NewUserStatusResult;
import com.ixneren.reader.model.PushBean;
import com.ixneren.reader.model.SignBookShelfDataBean;
import com.ixneren.reader.model.SpecifyBooksResult;
import com.ixneren.reader.model.UpdateInfoResult;
import com.ixneren.reader.model.UserLoginModel;
import com.ixneren.reader.model.UserTeenagerData;
import com.ixneren.reader.model.WebShareMode;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.receive.HomeKeyReceiver;
import com.ixneren.reader.service.DownloadApkService;
import com.ixneren.reader.service.UpdateService;
import com.ixneren.reader.support.AppByBackToForegroundEvent;
import com.ixneren.reader.support.AppDownloadFinishedEvent;
import com.ixneren.reader.support.CanInitThirdSdkEvent;
import com.ixneren.reader.support.ChangeBookshelfMode;
import com.ixneren.reader.support.ChangeTabEvent;
import com.ixneren.reader.support.ChapterDownloadFinishEvent;
import com.ixneren.reader.support.CloseLargeAmountRewardTipsEvent;
import com.ixneren.reader.support.CollectDataEvent;
import com.ixneren.reader.support.FinishedNewUserTaskEvent;
import com.ixneren.reader.support.LoginEndEvent;
import com.ixneren.reader.support.MobileBindedCheckEvent;
import com.ixneren.reader.support.NetStatusChangeEvent;
import com.ixneren.reader.support.NotifyDataChangedEvent;
import com.ixneren.reader.support.OCPAStatisticsEvent;
import com.ixneren.reader.support.OnNetStateChangeEvent;
import com.ixneren.reader.support.PauseVoiceReaderEvent;
import com.ixneren.reader.support.PraiseEvent;
import com.ixneren.reader.support.PraiseParagraphCommentEvent;
import com.ixneren.reader.support.PushArrivedEvent;
import com.ixneren.reader.support.PushOpenedEvent;
import com.ixneren.reader.support.ReaderReloadEvent;
import com.ixneren.reader.support.RefreshBookshelfEvent;
import com.ixneren.reader.support.RefreshCommonConfigEvent;
import com.ixneren.reader.support.RefreshUserCenterEvent;
import com.ixneren.reader.support.RefreshUserIconEvent;
import com.ixneren.reader.support.RefreshUserInfoEvent;
import com.ixneren.reader.support.RegisterEvent;
import com.ixneren.reader.support.SendAudioLogEvent;
import com.ixneren.reader.support.ShowFloatEvent;
import com.ixneren.reader.support.ShowLargeAmountRewardNoticeEvent;
import com.ixneren.reader.support.TeenagerModeChangedEvent;
import com.ixneren.reader.support.UpdateEvent;
import com.ixneren.reader.support.UpdateMyMessageEvent;
import com.ixneren.reader.support.VoteEvent;
import com.ixneren.reader.ui.activity.audiodetail.AudioDetailActivity;
import com.ixneren.reader.ui.activity.audiodetail.NotificationAccess;
import com.ixneren.reader.ui.activity.audiodetail.PlayerManager;
import com.ixneren.reader.ui.activity.audiodetail.SmallPlayerManager;
import com.ixneren.reader.ui.activity.audiodownload.database.DatabaseManager;
import com.ixneren.reader.ui.activity.audiodownload.database.LoadDbDatasListener;
import com.ixneren.reader.ui.activity.audiodownload.download.AliyunDownloadManager;
import com.ixneren.reader.ui.activity.audiodownload.download.AliyunDownloadMediaInfo;
import com.ixneren.reader.ui.contract.MainActivityContract;
import com.ixneren.reader.ui.dialog.NewUserGiftDialog;
import com.ixneren.reader.ui.dialog.SplashUserAgreementDialog;
import com.ixneren.reader.ui.fragment.BookClassificationMainFragment;
import com.ixneren.reader.ui.fragment.BookShopFragment;
import com.ixneren.reader.ui.fragment.BookshelfFragmentNew;
import com.ixneren.reader.ui.fragment.DiscoverMainFragment;
import com.ixneren.reader.ui.fragment.UserCenterFragment;
import com.ixneren.reader.ui.fragment.module.BookshelfListModule;
import com.ixneren.reader.ui.fragment.module.BookshelfWebViewModule;
import com.ixneren.reader.ui.presenter.MainActivityPresenter;
import com.ixneren.reader.view.MyRadioGroup;
import com.ixneren.reader.view.video.AliYunVideoPlayerView;
import com.elsatia.pay.UnitPay;
import com.google.gson.Gson;
import com.lordalio.config.ADConfig;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.orhanobut.logger.Logger;
import com.belsara.gluepudding.ad.ADHomeTabDialogMessage;
import com.belsara.gluepudding.ad.ADProxy;
import com.belsara.gluepudding.ad.event.ADCloseEvent;
import com.belsara.gluepudding.ad.event.VideoTaskFinishEvent;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import de.greenrobot.dao.AbstractDao;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import test.greenDAO.bean.BookShelf;
import test.greenDAO.dao.BookShelfDao;

/**
 * Many members are public statics, so other screens read login, teenager-mode, config and player
 * state straight from this class instead of from an instance.
 */
public class MainActivity extends RxAppCompatActivity implements MainActivityContract.View {
    /**
     * Request code passed to startActivityForResult when requestAlertWindowPermission opens the
     * overlay-permission settings screen.
     */
    public static final int REQUEST_CODE = 1 ; //打开设置请求
    public static final int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 101;

    public static final int SDK_PAY_FLAG = 1;
    public static final int SDK_AUTH_FLAG = 2 ;
    /**
     * Set in showUserInfo to true only when the account info reports isDeviceUser == 1.
     */
    public static boolean sIsDeviceUser; //是否设备用户

    /**
     * In dispatchTouchEvent, a move whose Y is below this value hides the floating entry icon.
     */
    public int mTouchRangeY;
    public CommonDialog exitDialog;
    /**
     * Loaded from the "TEENAGERMODE" preference in onCreate and replaced by onGetTeenagerMode when
     * the server disagrees. It decides which tabs and features exist.
     */
    public static boolean sIsTeenagerMode;
    /**
     * Holds the mode that was active just before onGetTeenagerMode flipped sIsTeenagerMode.
     */
    public static boolean sIsTeenagerModeBeforeChanged; // 青少年模式修改时保存的原始青少年模式

    /**
     * Set true on the first qualifying move that hides the gift entry. The next non-down, non-move
     * event clears it and asks the presenter to show the entry again.
     */
    public boolean isMoveing = false;

    /**
     * Built in onWindowFocusChanged. configTaskPortal only schedules a shake while this is
     * non-null, and onDestroy cancels it and clears it.
     */
    public ShakeAnimation rotateAnim;

    @Inject
    public MainActivityPresenter mPresenter;

    @Bind(R.id.drawer_layout)
    public DrawerLayout drawer_layout;
    @Bind(R.id.radioGroup_main)
    public MyRadioGroup radioGroup;


    @Bind(R.id.rl_container)
    public View rl_container;

    @Bind(R.id.tv_user_info)
    public TextView tv_user_info;

    /**
     * Parallel to `tags`: currentTab indexes both lists, so the order here must match the order of
     * the tag list built in onCreate.
     */
    public ArrayList<Fragment> fragments;
    /**
     * Set when a teenager-mode change arrives while the activity is not resumed or paused.
     * onResume consumes it and recreates the activity.
     */
    public boolean mNeedRecreate = false;
    public int mThemeId = -1;
    /**
     * Index into `fragments`, not a radio-group child position. The mapping from button to index
     * shifts by one depending on mHasActivityTab and teenager mode.
     */
    public int currentTab = 0;

    /**
     * Analytics labels picked by radio-group child position in the tab listener. That position is
     * clamped to this array's bounds before use.
     */
    public String[] mainStatiscs = {
            "shujia",
            "shucheng",
            "huodong",
            "faxian",
            "wode"
    };

    /**
     * Once an UpdateEvent sets this, showUpdateInfo also tells the user when they already have the
     * newest version. Nothing in this class sets it back to false.
     */
    public boolean isCheckVersion = false ;
    public Context mContext ;
    /**
     * Captured in onPrepareOptionsMenu so checkOptionMenu can toggle the sign item later. It is
     * null until the menu is first prepared.
     */
    public Menu aMenu ;
    public boolean optionMenuOn ;
    /**
     * Daemon timer created once by initTaskAboutLog and cancelled in onDestroy.
     */
    public Timer timer ;
    @Bind(R.id.fl_bottom)
    public FrameLayout mFlBottom;
    /**
     * Fragment tags in tab order, filled in onCreate before configViews reads them.
     */
    public List<String> tags;
    public ADProxy adProxy;


    /**
     * True when this instance found an older MainActivity and finished itself. onDestroy then
     * leaves the shared video player alone, because the older instance still uses it.
     */
    private boolean mDuplicateInstance;

    /**
     * Returns true when another MainActivity is already on the activity stack. In that case this
     * instance forwards its intent's push and splash-ad handling, then finishes, so onCreate
     * returns at once.
     */
    private boolean checkDuplicateOpen(Bundle savedInstanceState) {
        Activity activity = ActivityStackManager.getInstance().getActivity(MainActivity.class);
        if (activity != null) {
            // The platform requires super.onCreate even for an activity that finishes immediately.
            // onCreate returns before its own super call, so this is the only place it happens on
            // this path.
            super.onCreate(savedInstanceState);

            if (getIntent() != null) {
                doPushSomething(getIntent());
                if (getIntent().getSerializableExtra("bean") != null) {
                    handleSplashLocalAd();
                }
            }

            mDuplicateInstance = true;
            finish();
            return true;
        } else {
            return false;
        }
    }

    /**
     * A stored gender of 0 (the default when none was saved) opens the gender chooser in its show
     * mode.
     */
    private void checkGender() {
        int gender = PreferenceStore.getInstance().getInt(AppConstants2.KEY_GENDER,0) ;
        if (gender == 0) {
            ChooseGenderActivity.setShowMode(true);
            ChooseGenderActivity.startActivity(mContext);
        }
    }



    public boolean isShowTips = false ;
    /**
     * Opens MainDialogActivity with a tab code that stays stable whether or not the activity tab
     * exists. With the activity tab, currentTab 0,1,2,3,4 maps to 1,2,5,3,4. Without it, 0..3 maps
     * to 1..4. For example, currentTab 3 with the activity tab gives tab 4, then 4 - 1 = 3.
     */
    private void checkMainDialogShow() {

        if (getTeenagerMode()){
            return;
        }

        // While a first-run tip overlay is showing, no main dialog is opened on top of it.
        if (isShowTips) return;

        int tab = currentTab + 1;
        if (currentTab > 1 && mHasActivityTab) {
            if (currentTab == 2) {
                tab = 5;
            } else {
                tab = tab - 1;
            }

        }


        MainDialogActivity.startActivity(this, tab);
    }


    /**
     * 三方账号登录判断授权是否过期
     */
    private void checkSnsTokenExpires() {

        // The stored login type selects which share platform to check (1, 2 or 3). Any other
        // value, including 0 after a reset, leaves isAuthSuc true and skips the check.
        int loginSnsType = PreferenceStore.getInstance().getInt("LOGIN_SNS_TYPE");
        boolean isAuthSuc = true;
        switch (loginSnsType) {
            case 1:
                isAuthSuc = UMShareAPI.get(mContext).isAuthorize((Activity) mContext, SHARE_MEDIA.QQ);
                break;
            case 2:
                isAuthSuc = UMShareAPI.get(mContext).isAuthorize((Activity) mContext, SHARE_MEDIA.WEIXIN);
                break;
            case 3:
                isAuthSuc = UMShareAPI.get(mContext).isAuthorize((Activity) mContext, SHARE_MEDIA.SINA);
                break;
        }
        // On an expired authorization: show a message, log out, open the login prompt, and reset
        // the stored type to 0 so the check does not fire again.
        if (!isAuthSuc) {
            MessageUtils.showMessageInActivity(TAG, "您的登录授权已过期,请您重新登录!");
            ReaderApplication.getInstance().logout();
            ImageHelper.runAfterLogin(mContext,()->{
            },3);
            PreferenceStore.getInstance().putInt("LOGIN_SNS_TYPE", 0);
        }
    }
    /**
     * Detaches the shared player view from its container before releasing it, then nulls the field
     * so getPlayerView builds a fresh one next time.
     */
    public static void destroyVideoPlayer() {
        if (null != sPlayerView) {
            sPlayerView.attachToContainer(null, false);
            sPlayerView.release();
            sPlayerView = null;
        }

    }

    @Bind(R.id.rb_discover)
    public View mRbDiscover;

    /**
     * Written by doCommonConfig from the common-config response. It stays null until that response
     * arrives, which is why getEntryIndex and hideTaskPortal check it.
     */
    public static volatile CommonConfigData sCommonConfigData;

    /**
     * Downloads the two new-user gift images with Glide. downloadOnly(...).get() blocks until each
     * file is cached, and Integer.MIN_VALUE is Glide's original-size marker. The cached file paths
     * are stored in preferences. The callable always emits 0, so onNext calls
     * showGiftDialogIfNeeded whether or not anything was downloaded.
     */
    private void downloadImg(CommonConfigData data) {

        DisposableObserver disposable = CacheRx.subscribeWithCache(Observable.fromCallable(() ->{
            if (isDownloadImg()){
                File modelNoLogin = Glide.with(mContext).load(data.data.newUserPresent.noLogin.cover)
                        .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                PreferenceStore.getInstance().putString("NEW_USER_GIFT_IMG_NO_LOGIN",modelNoLogin.getAbsolutePath());

                File modelNoLoginLoginImg = Glide.with(mContext).load(data.data.newUserPresent.noLogin.buttonImg)
                        .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                PreferenceStore.getInstance().putString("NEW_USER_GIFT_IMG_NO_LOGIN_LOGINIMG",modelNoLoginLoginImg.getAbsolutePath());

            }
            return 0 ;
        }), new SampleProgressObserver<Integer>(){
            @Override
            public void onNext(Integer i) {
                showGiftDialogIfNeeded();
            }
        });
        // Handing the subscription to the presenter lets it dispose the subscription with the
        // presenter's other work.
        mPresenter.addSubscrebe(disposable);
    }


    public static final String NEW_VERSION_SEND_FREE = "new_version_send_free";
    /**
     * Cleared by onGetNewUserStatus when the server reports state 0. While false, configTaskPortal
     * and the touch handling in dispatchTouchEvent leave the gift entry alone.
     */
    public static boolean isShowNewUserGiftButton = true; //是否显示新人领礼包入口
    /**
     * Set when the no-login gift dialog opens. showUserInfo consumes it once to open the login
     * reward page. configViews and onDestroy reset it.
     */
    public static boolean showNewUserDialog;

    @Bind(R.id.iv_new_user_gift)
    public ImageView mIvNewUserGift;

    @Bind(R.id.iv_unread_state)
    public ImageView mIvUnreadMessageState;

    /**
     * Returns 2 only when the user is logged in, the first tab is current, ads are enabled and the
     * config carries a game entry; otherwise 0. Callers treat 2 as "show the game-entry cover".
     */
    private int getEntryIndex() {
        return ReaderApplication.getInstance().isLoggedIn()
                && currentTab == 0
                && ADConfig.getShowAD(mContext)
                && sCommonConfigData != null
                && sCommonConfigData.data != null
                && sCommonConfigData.data.gameEntry != null
                ? 2 : 0;

    }

    /**
     * Decides visibility and image of the floating gift/game entry for the given tab. When the
     * entry is visible and not yet animating, it schedules a shake 600 ms later.
     */
    private void configTaskPortal(int index) {
        if (getTeenagerMode()){
            return;
        }

        if (!isShowNewUserGiftButton) return;
        if (hideTaskPortal(index)) {
            mIvNewUserGift.clearAnimation();
            mIvNewUserGift.setVisibility(View.GONE);
        } else {
            int entryIndex = getEntryIndex();
            if (entryIndex > 0) {
                mIvNewUserGift.setVisibility(View.VISIBLE);
                if (entryIndex == 1) {
                    mIvNewUserGift.setImageResource(R.drawable.new_user_gift1);
                } else if (entryIndex == 2) {
                    mIvNewUserGift.setTag(null);
                    Glide.with(mContext).load(sCommonConfigData.data.gameEntry.cover).placeholder(R.drawable.ic_game_entry).into(mIvNewUserGift);
                }
            } else {
                mIvNewUserGift.setVisibility(View.GONE);
            }
            // The getAnimation() == null check avoids stacking a second shake. The timer callback
            // checks the tab and flag again because the user may have switched tabs during the 600
            // ms.
            if (rotateAnim != null && ((mIvNewUserGift.getAnimation() == null))) {
                DisposableObserver disposable = CacheRx.subscribeWithCache(Observable.timer(600L,TimeUnit.MILLISECONDS)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread()),new SampleProgressObserver<Long>(){
                    @Override
                    public void onNext(Long aLong) {
                        if (currentTab != 3 && isShowNewUserGiftButton && mIvNewUserGift.getAnimation() == null) {
                            mIvNewUserGift.startAnimation(rotateAnim);
                        }
                    }
                });
                mPresenter.addSubscrebe(disposable);
            }
        }
    }
    @Override
    public void showTaskPortal(){
        if (!hideTaskPortal(currentTab)){
            int entryIndex = getEntryIndex();
            if (entryIndex == 2){
                if (mIvNewUserGift.getTag()!=null && mIvNewUserGift.getTag().equals(R.drawable.new_user_gift1)){
                    mIvNewUserGift.setVisibility(View.VISIBLE);
                    mIvNewUserGift.setTag(null);
                    Glide.with(mContext).load(sCommonConfigData.data.gameEntry.cover).placeholder(R.drawable.ic_game_entry).into(mIvNewUserGift);
                }
            }
        }
    }

    /**
     * Shows the no-login gift dialog at most once per install ("NewUserNoLoginDialogShow").
     * configViews must first have set "user_guide", the rank guide must not be finished, and the
     * login screen must not be open.
     */
    public void showGiftDialogIfNeeded() {
        if (!PreferenceStore.getInstance().getBoolean("user_guide")){
            return;
        }
        if (RankGuide.isGuideFinished) {
            return;
        }
        // && binds tighter than ||, so this reads (has channel and not logged in) or channel-user
        // logged in.
        if (ChannelUtils.hasChannel() && !UserSession.getInstance().isLoggedIn() || ChannelUtils.isUserLoggedIn()){
            return;
        }
        boolean noLoginDialogShow = PreferenceStore.getInstance().getBoolean("NewUserNoLoginDialogShow",false);
        if (!noLoginDialogShow && isDownloadImg() && ActivityStackManager.getInstance().getActivity(LoginActivity.class) == null){
            PreferenceStore.getInstance().putBoolean("NewUserNoLoginDialogShow",true);
            NewUserGiftDialog.getInstance().openDialog(this,0);
            showNewUserDialog = true;
        }
    }

    /**
     * True only for a logged-out user whose no-login dialog was never shown or last shown on
     * another day, and whose logged-in dialog time is still 0. Example: no-login time from
     * yesterday and login time 0 give true; a no-login time from today gives false.
     */
    private boolean isDownloadImg() {
        boolean loggedIn = ReaderApplication.getInstance().isLoggedIn();
        if (!loggedIn) {
            long showGiftDialogTimeNoLogin = PreferenceStore.getInstance().getLong("ShowGiftDialogNoLogin", 0L);
            long showGiftDialogTimeLogin = PreferenceStore.getInstance().getLong("ShowGiftDialogLogin",0L);
            boolean isNoLoginToday = DateUtils.isToday(showGiftDialogTimeNoLogin);
            if ((showGiftDialogTimeNoLogin == 0 || !isNoLoginToday) &&
                    showGiftDialogTimeLogin == 0) {
                return true;
            }
        }
        return false;
    }


    /**
     * Logged in: the entry is hidden unless the user is not a channel user, the tab index is 0,
     * and the config holds a game entry whose isOpen is "1". Logged out: it is hidden for channel
     * installs or any tab index above 1.
     */
    private boolean hideTaskPortal(int index) {
        if (ReaderApplication.getInstance().isLoggedIn()) {
            return (ChannelUtils.isUserLoggedIn() || index != 0) || sCommonConfigData == null || sCommonConfigData.data.gameEntry == null || !"1".equals(sCommonConfigData.data.gameEntry.isOpen);
        } else {
            return ChannelUtils.hasChannel() || index > 1;
        }
    }


    public DownloadApkService.DownloadBinder mDownloadBinder;
    /**
     * Caches the download service binder while bound. getDownloadBinder returns null before
     * connection and after a disconnect.
     */
    public ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mDownloadBinder = (DownloadApkService.DownloadBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mDownloadBinder = null;
        }
    };

    public DownloadApkService.DownloadBinder getDownloadBinder() {
        return mDownloadBinder;
    }

    public ServiceConnection getmConnection() {
        return mConnection;
    }

    public HomeKeyReceiver mHomeKeyEventReceiver ;

    public static boolean getTeenagerMode(){
        return sIsTeenagerMode;
    }

    public static boolean isRealNewUser() {
      return isNewUser() ;
    }

    /**
     * Reads the last fetched account info, so it is false until showUserInfo has stored a result.
     */
    public static boolean isNewUser() {
        return sAcountInfoResult != null && sAcountInfoResult.data.newUserFlag == 1;
    }

    /**
     * Returns the account's benefitsType, or 0 when no account info has arrived.
     */
    public static int getNewUserFlag() {
        if (sAcountInfoResult != null && sAcountInfoResult.data != null) {
            return sAcountInfoResult.data.benefitsType;
        } else {
            return 0;
        }
    }


    /**
     * 1 for a new user (newUserFlag == 1), otherwise 2, including when no account info is cached.
     */
    public static int getUserType() {
        if (sAcountInfoResult != null && sAcountInfoResult.data.newUserFlag == 1) {
            return 1;
        } else
            return 2;
    }

    /**
     * One player view shared across the app. getPlayerView creates it lazily with the application
     * context, so it is not bound to any activity. The lint warning about a static view is
     * suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    public static AliYunVideoPlayerView sPlayerView ;
    public static AliYunVideoPlayerView getPlayerView() {
        if (sPlayerView == null) {
            sPlayerView = new AliYunVideoPlayerView(ReaderApplication.getInstance());

        }
        return sPlayerView;
    }

    /**
     * Acts on the splash bean passed through the "bean" extra. A non-empty target is parsed and
     * wins. Otherwise urlType 1 opens book detail, 2 opens a web page (with sharing when share is
     * "1"), and 6 opens a plain web page. Other types do nothing.
     */
    private void handleSplashLocalAd() {
        if (getTeenagerMode()){
            return;
        }

        CommonConfigData.DataBean.SplashBean sb = (CommonConfigData.DataBean.SplashBean)
                getIntent().getSerializableExtra("bean");

        if (sb != null) {
            if (!TextUtils.isEmpty(sb.target)) {
                TypeParse.parseTarget(this, sb.target);
                return;
            }
            switch (sb.urlType){

                case 1:
                    BookDetailActivity.startActivity(this,sb.bookId,"", 1);
                    break;
                case 2:
                    if (sb.share.equals("1")){
                        WebShareMode shareMode = new WebShareMode();
                        shareMode.share = sb.share;
                        shareMode.shareUrl = sb.shareUrl;
                        shareMode.sharetitle = sb.shareTitle;
                        shareMode.sharecontent = sb.shareContent;
                        shareMode.shareicon = sb.shareImg;
                        WebViewActivity.startShareActivity(mContext,sb.url,shareMode);
                    }else {
                        WebViewActivity.startActivity(mContext,sb.url);
                    }
                    break;
                case 6:
                    WebViewActivity.startActivity(mContext,sb.url);
                    break;
            }
        }

    }

    private void initHuaweiAccountConfig() {
    }

    /**
     * True only when the channel name contains the given marker and BuildUtils reports the
     * matching build type.
     */
    public static boolean isHuaWeiChannel(Context mContext) {
        boolean isHuaWei;

        String channel = ChannelUtils2.getChannelName(mContext) ;

        if (channel != null && channel.contains("17Khwyysd") && BuildUtils.isHuaweiBuild()){
            isHuaWei = true;
        } else {
            isHuaWei = false;
        }

        return isHuaWei;
    }

    /**
     * Always returns 0 here, so callers get no special-channel code from this method.
     */
    public static int isSpecialChannel(Context context){
        return 0;
    }

    /**
     * Maps special-channel codes 4 to 7 to payment icons. Any other code falls back to the same
     * icon as code 4.
     */
    public static int getSpecialChannelDrawableId(int channel){
        int drawableId;
        switch (channel) {
            case 4:
                drawableId = R.drawable.pay_huawei;
                break;
            case 5:
                drawableId = R.drawable.pay_meizu;
                break;
            case 6:
                drawableId = R.drawable.pay_vivo;
                break;
            case 7:
                drawableId = R.drawable.pay_oppo;
                break;
            default:
                drawableId = R.drawable.pay_huawei;
                break;
        }
        return drawableId;
    }

    /**
     * Button label for the same codes as getSpecialChannelDrawableId, with the same fallback to
     * the code-4 label.
     */
    public static String getgetSpecialChannelButton(int channel) {
        String channelButton;
        switch (channel) {
            case 4:
                channelButton = "华为支付";
                break;
            case 5:
                channelButton = "魅族支付";
                break;
            case 6:
                channelButton = "VIVO支付";
                break;
            case 7:
                channelButton = "OPPO支付";
                break;
            default:
                channelButton = "华为支付";
                break;
        }
        return channelButton;
    }

    /**
     * Initializes UnitPay with code 7 only when the channel name matches exactly and the build
     * check agrees. Code 7 matches the entry in getSpecialChannelDrawableId.
     */
    private void initPayInfo() {

        String channelName = ChannelUtils2.getChannelName(this);
        if (channelName != null && channelName.equals("17Koppoyysd") && BuildUtils.isOppoBuild()){
            UnitPay.init(this, new int[]{7});//OPPO
        }

    }

    //添加 CLOSE_SYSTEM_DIALOGS 广播
    private void initHomeReciver() {
        // The system sends ACTION_CLOSE_SYSTEM_DIALOGS when the home or recents key dismisses
        // dialogs. The receiver is unregistered in onDestroy.
        mHomeKeyEventReceiver = new HomeKeyReceiver();//监听home键
        registerReceiver(mHomeKeyEventReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    /**
     * doCommonConfig opens the main dialog only when more than 300000 ms (five minutes) have
     * passed since this time.
     */
    public static long lastShowMaintDialogTime;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Removes the window background so it is not drawn under the full-screen content.
        getWindow().setBackgroundDrawable(null);

        mContext = this;

        // Must run before the super.onCreate call below, because checkDuplicateOpen makes that
        // call itself on the duplicate path.
        if (checkDuplicateOpen(savedInstanceState)) return;
        // Teenager mode has to be known before the tag list and fragments are built, since it
        // removes tabs.
        sIsTeenagerMode = PreferenceStore.getInstance().getBoolean("TEENAGERMODE",false);
        if (getTeenagerMode()){
            PushHelper.stopPush(mContext);
        }else {
            PushHelper.resumePush(mContext);
        }

        // FLAG_FULLSCREEN is set, the status bar colour applied, then the flag cleared again from
        // the window attributes. SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN on the decor view still lays
        // content out beneath the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        StatusBarUtils.setColor(this, 0);
        final WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        EventBus.getDefault().post(new CanInitThirdSdkEvent()) ;

        super.onCreate(savedInstanceState);

        // Injection supplies mPresenter, and attachView must run before any presenter request
        // below.
        ReaderApplication.getInstance().getAppComponent().inject(this);
        mPresenter.attachView(this);
        handleSplashLocalAd();
        // Tag order must match the fragment order in configViews. Example: normal mode with an
        // activity tab gives five tags; teenager mode gives three (bookshelf, second tab, user
        // center).
        tags = new ArrayList<>();
        tags.add("BookShelfFragment");
        tags.add("EllaFenFragment");
        DynamicMenuConfig config = ReaderApplication.dynamicMenuConfig;
        mHasActivityTab = config != null && config.hasActivityTab();
        if (!getTeenagerMode()) {
            if (mHasActivityTab) {
                tags.add("ActivityFragment");
            }
            tags.add("BookClassificationMainFragment");
        }
        tags.add("UserCenterFragment");
        // When restoring, the fragment manager may bring back fragments under these tags. They are
        // removed so configViews can add fresh ones without duplicates stacking in the container.
        if (savedInstanceState != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            for (int i = 0; i < tags.size(); i++) {
                Fragment fragment = fragmentManager.findFragmentByTag(tags.get(i));
                if (fragment != null) {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.remove(fragment);
                    transaction.commit();
                }
            }
        }

        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // configViews needs the ButterKnife bindings, so it runs after bind.
        configViews(savedInstanceState);
        checkSnsTokenExpires();
        checkGender();
        drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED); //禁止拉出滑动菜单
        initTaskAboutLog();

        initHomeReciver();

        if (!getTeenagerMode()) {
            // Throttled click on the floating entry. It only navigates when getEntryIndex reports
            // the game entry (2).
            ClickThrottles.throttleClick(mIvNewUserGift, v -> {
                int entryIndex = getEntryIndex();
                if (entryIndex == 2) {
                    TypeParse.parseTarget(mContext, sCommonConfigData.data.gameEntry.gameUrl);
                }
            });

        }


        if (!getTeenagerMode()) {
            // Re-sends the stored push-arrived and push-opened message ids to the server.
            String msgId = PreferenceStore.getInstance().getString("PUSH_ARRIVED");
            String msgIdOpened = PreferenceStore.getInstance().getString("PUSH_OPENED");
            mPresenter.postPushArrived(msgId);
            mPresenter.postPushOpened(msgIdOpened);
            // A launch with isLogin runs the same refresh as a LoginEndEvent. Passing null is fine
            // because the handler never reads its argument.
            if (getIntent().getBooleanExtra("isLogin", false)) {
                onGetLoginEndEvent(null);
            }
        }


        refreshUserInfo(new RefreshUserInfoEvent()) ;

        initPayInfo();

        doPushSomething(getIntent());
        // The user group is cached per analytics anonymous id under the key "<id>group". It
        // defaults to "" when absent.
        USER_GROUP = PreferenceStore.getInstance().getString(AnalyticsReporter.getInstance().getAnonymousId() + "group","");

        //初始化数据库
        DatabaseManager.getInstance().createDataBase(this);

        //加载数据库数据
        AliyunDownloadManager.getInstance().findDatasByDb(new LoadDbDatasListener() {
            @Override
            public void onLoadSuccess(List<AliyunDownloadMediaInfo> list) {
            }
        });

        NotificationAccess.check(this) ;

        clearAudioCache();

        //判断是否是全面屏手机
        mPresenter.checkIsCutOutDevice(this);


    }

    private void clearAudioCache() {
    }



    /**
     * Deletes depth-first. The first child that fails to delete stops the walk and returns false.
     * A null or missing directory also returns false.
     */
    private boolean deleteDir(File dir){
        if(dir != null && dir.isDirectory()) {
            String children[] = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (success == false) {
                    return false;
                }
            }
        }
        if (dir != null && dir.exists()){
            return dir.delete();
        }else {
            return false;
        }

    }

    private FragmentTransaction obtainFragmentTransaction() {
        return getSupportFragmentManager().beginTransaction();
    }

    /**
     * Saves the theme and removes the fragments under the first four tags. It clears the list so
     * the tab listener ignores clicks, then recreates the activity to rebuild with the new theme.
     */
    private void onTheme(int themeId) {
        mThemeId = themeId;
        PreferenceStore.getInstance().putInt("theme", themeId);
        FragmentManager fragmentManager = getSupportFragmentManager();
        for (int i = 0; i < 4; i++) {
            Fragment fragment = fragmentManager.findFragmentByTag(tags.get(i));
            if (fragment != null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(fragment);
                transaction.commit();
            }
        }
        fragments = null;
        recreate();
    }

    /**
     * Opens the overlay-permission settings page for this package. The result returns under
     * REQUEST_CODE.
     */
    private void requestAlertWindowPermission() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, REQUEST_CODE);
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendAudioLogEvent(SendAudioLogEvent event) {
        mPresenter.postSendPlayProgress();
    }

    /**
     * Plays the activity-tab SVGA animation from the configured URL; an empty URL skips it. On
     * first use it decodes the file asynchronously, then hides the static icon and starts playing.
     * It pauses at once unless the activity tab is checked. Later calls just restart the existing
     * drawable.
     */
    private void showActivityAnim() {

        if (TextUtils.isEmpty(ReaderApplication.dynamicMenuConfig.data.gif)){
            LogUtil.log("动效链接为空，不显示动效");
            return;
        }
        if (svgaIv.getVisibility() != View.VISIBLE) {
            svgaIv.setVisibility(View.VISIBLE);
        }
        if (svgaIv.getDrawable() == null) {
            SVGAParser parser = new SVGAParser(mContext);
            URL url = null;
            try {
                url = new URL(ReaderApplication.dynamicMenuConfig.data.gif);
                parser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                    @Override
                    public void onError() {
                    }

                    @Override
                    public void onComplete(@NonNull SVGAVideoEntity svavideoEntity) {

                        SVGADrawable svgaDrawable = new SVGADrawable(svavideoEntity);
                        // The decode finishes asynchronously, so the view reference is checked
                        // again before use.
                        if (svgaIv == null) {
                            return;
                        }
                        iv_activity.setVisibility(View.GONE);
                        svgaIv.setImageDrawable(svgaDrawable);
                        svgaIv.startAnimation();
                        svgaIv.setCallback(new SVGACallback() {
                            @Override
                            public void onPause() {

                            }

                            @Override
                            public void onFinished() {
                            }

                            @Override
                            public void onRepeat() {

                            }

                            @Override
                            public void onStep(int i, double v) {

                            }
                        });
                        if (radioGroup.getCheckedRadioButtonId() != R.id.rb_activity) {
                            svgaIv.pauseAnimation();
                        }
                    }
                });
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

        }
        else {
            svgaIv.startAnimation();
        }
    }

    /**
     * Runs once, from the idle handler in configViews, so the startup network requests do not
     * delay the first frame. A JWT token is only requested when none is held.
     */
    private void initViewClick() {

        ClickThrottles.throttleClick(rl_container,(view)->{

        });



        mPresenter.getUpdateInfo();

        mPresenter.getUnreadMsg();
        mPresenter.getUserGroup();
        mPresenter.getSpecifyBooks();
        mPresenter.postPushBind();


        //获取跳转通知
        mPresenter.getADJumpInfo();

        mPresenter.getLargeAmountReward();

        mPresenter.getTeenagerMode();

        mPresenter.postSendPlayProgress();

        if (ReaderApplication.getInstance().getJwtToken() == null){
            mPresenter.getJwtToken();
        }
        String channelName = ChannelUtils2.getChannelName(ReaderApplication.getInstance());
        //百度更新
        if (channelName.equals("17Kbdsz")){
            initBaiduUpdate();
        }
        //华为商店更新
        if (channelName.equals("17Khwyysd")){
            initHuaweiUpdate();
        }

    }

    private void initBaiduUpdate() {
    }


    private void initHuaweiUpdate() {
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobileBindedCheck(MobileBindedCheckEvent event) {
        ImageHelper.runAfterMobileBound(mContext,()->{
        });
    }


    /**
     * Shows the first tip once, and only to a user who is logged in the first time it is
     * considered. A logged-out user has the tip marked as seen right away. The right padding sits
     * 1.5 tab widths from the right edge (3/10 of the width for five tabs, 3/8 for four) minus 100
     * dp. Example: width 1080 px, five tabs, 100 dp = 300 px gives 324 - 300 = 24 px.
     */
    private void showTips1(boolean isNarrow){

        if (getTeenagerMode()){
            return;
        }

        if (!UserSession.getInstance().isLoggedIn()){
            PreferenceStore.getInstance().putBoolean("MAIN_SHOW_TIP1",true);
            return;
        }

        if (PreferenceStore.getInstance().getBoolean("MAIN_SHOW_TIP1",false)) {
            return;
        }

        if (isNarrow){
            iv_tips1.setPadding(0,0, ScreenUtils.getScreenWidth(mContext)*3/10 - DpUtils.dp2px(100),0);
        }else {
            iv_tips1.setPadding(0,0, ScreenUtils.getScreenWidth(mContext)*3/8 - DpUtils.dp2px(100),0);
        }
        rl_tips1.setVisibility(View.VISIBLE);
        // While true, checkMainDialogShow opens no dialog. Tapping the overlay resets it and marks
        // the tip as seen.
        isShowTips = true ;

        rl_tips1.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                rl_tips1.setVisibility(View.GONE);
                isShowTips = false ;
                PreferenceStore.getInstance().putBoolean("MAIN_SHOW_TIP1",true);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }


    @Bind(R.id.rl_tips1)
    public RelativeLayout rl_tips1 ;

    @Bind(R.id.rl_tips2)
    public RelativeLayout rl_tips2 ;

    @Bind(R.id.iv_tips1)
    public ImageView iv_tips1 ;

    @Bind(R.id.iv_tips2)
    public ImageView iv_tips2 ;

    /**
     * Same once-only rules as showTips1, triggered when the second tab is selected. The padding
     * always uses the five-tab fraction (3/10).
     */
    private void showTips2(){
        if (getTeenagerMode()){
            return;
        }
        if (!UserSession.getInstance().isLoggedIn()){
            PreferenceStore.getInstance().putBoolean("MAIN_SHOW_TIP2",true);
            return;
        }
        if (PreferenceStore.getInstance().getBoolean("MAIN_SHOW_TIP2",false)) return;

        iv_tips2.setPadding(0,0, ScreenUtils.getScreenWidth(mContext)*3/10 - DpUtils.dp2px(100),0);

        rl_tips2.setVisibility(View.VISIBLE);
        isShowTips = true ;

        rl_tips2.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                rl_tips2.setVisibility(View.GONE);
                isShowTips = false ;
                PreferenceStore.getInstance().putBoolean("MAIN_SHOW_TIP2",true);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Builds the tab bar and fragment list, adds only the current fragment, and installs the tab
     * listener. It must run after ButterKnife binding and after onCreate has filled `tags` and
     * mHasActivityTab.
     */
    public void configViews(Bundle savedInstanceState) {

        boolean hasAtivityTab = false;
        if (!getTeenagerMode() && mHasActivityTab) {
            hasAtivityTab = true;
        }

        rb_activity.setVisibility(hasAtivityTab ? View.VISIBLE : View.GONE);
        iv_activity.setVisibility(hasAtivityTab ? View.VISIBLE : View.GONE);
        // Tapping the activity icon or its animation checks radio child 2, which is the activity
        // button's position when that tab exists.
        ClickThrottles.throttleClick(iv_activity,(view)->{
                    RadioButton radioButton = (RadioButton) radioGroup.getChildAt(2);
                    radioButton.setChecked(true);
        });

        ClickThrottles.throttleClick(svgaIv,(view)->{
                    RadioButton radioButton = (RadioButton) radioGroup.getChildAt(2);
                    radioButton.setChecked(true);
        });

        if (hasAtivityTab) {
            showActivityAnim();
        }


        PreferenceStore.getInstance().putInt("LOOK_VEDIO_TYPE", 0);

        // showGiftDialogIfNeeded returns early until this flag is set.
        PreferenceStore.getInstance().putBoolean("user_guide",true);

        showNewUserDialog = false;
        //闲时初始化功能
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {

            @Override
            public boolean queueIdle() {

                initViewClick();
                return false;
            }
        });
        // Measures the bottom bar with unspecified size specs. The measured height is read but not
        // stored.
        mFlBottom.measure(0, 0);
        mFlBottom.getMeasuredHeight();
        KeyboardUtils.init(this);

        FragmentManager fragmentManager = getSupportFragmentManager();
        fragments = new ArrayList<>();
        fragments.add(new BookshelfFragmentNew());
        fragments.add(new BookShopFragment());
        if (!getTeenagerMode()) {
            if (mHasActivityTab) {
                BookshelfWebViewModule activityFragment = new BookshelfWebViewModule();
                DynamicMenuConfig configRsp = ReaderApplication.dynamicMenuConfig;
                if (configRsp != null && configRsp.data != null) {
                    activityFragment.setTitle("" + configRsp.data.title);
                    activityFragment.setUrl("" + configRsp.data.url);
                }
                fragments.add(activityFragment);
            } else {
                // Removing unused buttons keeps the radio children in line with the fragment
                // indices. In teenager mode both the discover and activity buttons go.
                radioGroup.removeView(rb_activity);
            }
            fragments.add(new BookClassificationMainFragment());

        }
        if (getTeenagerMode()) {
            mRbDiscover.setVisibility(View.GONE);
            radioGroup.removeView(mRbDiscover);
            radioGroup.removeView(rb_activity);
        } else {
            mRbDiscover.setVisibility(View.VISIBLE);
        }
        //默认添加用户中心
        fragments.add(new UserCenterFragment()) ;

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Clamped to the tag range. currentTab starts at 0, so the bookshelf is added first. Other
        // fragments are added lazily the first time their tab is picked.
        int currentIndex = Math.max(Math.min(currentTab,tags.size() - 1), 0);
        transaction.add(R.id.content_frame,fragments.get(currentIndex), tags.get(currentIndex));
        transaction.commit();
        // Placeholder marker that showTaskPortal looks for before loading the game cover.
        mIvNewUserGift.setTag(R.drawable.new_user_gift1);

       // Falls back to the bookshop button when the child is missing. The "me" child is a
       // container (cl_me), so its inner button id rb_me is checked instead.
       int currentTabResId = radioGroup.getChildAt(currentIndex) == null? R.id.rb_bookshop :radioGroup.getChildAt(currentIndex).getId();
       if (currentTabResId == R.id.cl_me) currentTabResId = R.id.rb_me;
        radioGroup.setCheckedId(currentTabResId);
        // Maps the checked button to currentTab. With the activity tab, discover is 3 and me is 4;
        // without it they are 2 and 3; in teenager mode me is 2. Unknown ids fall back to the
        // child index.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                if(fragments == null) return;
                Fragment from = getCurrentFragment();
                switch (checkedId){

                    case R.id.rb_bookshelf:
                        currentTab = 0;
                        break;
                    case R.id.rb_bookshop:
                        currentTab = 1;
                        showTips2();
                        break;
                    case R.id.rb_activity:
                        currentTab = 2;
                        break;
                    case R.id.rb_discover:
                        currentTab = mHasActivityTab?3:2;
                        break;
                    case R.id.rb_me:
                        if (getTeenagerMode()){
                            currentTab = 2;
                        }else {
                            currentTab = mHasActivityTab?4:3;
                        }
                        mIvUnreadMessageState.setVisibility(View.GONE);
                        break;
                    default:
                        currentTab = group.indexOfChild(group.findViewById(checkedId));
                        break;
                }
                Fragment to = fragments.get(currentTab);
                FragmentTransaction transaction1 = obtainFragmentTransaction();
                // hide/show transactions do not move fragments through their lifecycle, so pause
                // and resume are called by hand on the outgoing and incoming tab.
                from.onPause(); // 暂停当前tab
                if (to.isAdded()) {
                    to.onResume(); // 启动目标tab的onResume()
                } else {
                    transaction1.add(R.id.content_frame, to);
                }

                // The me button sits inside the cl_me container, so the container's index is used
                // for the analytics label. The result is clamped to the label array.
                int realId = checkedId == R.id.rb_me?R.id.cl_me:checkedId;
                int index = group.indexOfChild(group.findViewById(realId));
                int statIndex = Math.max(0, Math.min(index, mainStatiscs.length - 1));
                AnalyticsReporter.getInstance().trackEvent("ButtonClick",new ButtonClickEvent("zhuye",mainStatiscs[statIndex]));
                showTab(currentTab);
                configTaskPortal(currentTab);
                // The add for a first-time fragment is committed with state loss allowed, so a tab
                // switch after state was saved does not throw.
                transaction1.commitAllowingStateLoss();
        });

        showTips1(hasAtivityTab) ;
    }

    /**
     * Commits one show-or-hide transaction per fragment, then shares the tab with RankGuide and
     * checks the main dialog. On the me tab it refreshes unread count, user center and user info.
     * On the activity tab it plays the animation, and on any other tab it pauses it.
     */
    private void showTab(int currentTab) {
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            FragmentTransaction transaction = obtainFragmentTransaction();
            if (currentTab == i) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
            transaction.commitAllowingStateLoss();
        }
        RankGuide.currentTab = this.currentTab;
        checkMainDialogShow();

        if (currentTab == getMeTabIndex()) {
            mPresenter.getUnreadMsg();
            EventBus.getDefault().postSticky(new RefreshUserCenterEvent());
            refreshUserInfo(new RefreshUserInfoEvent());
        }
        if (mHasActivityTab && !getTeenagerMode()) {
            if (currentTab == 2) {
                showActivityAnim();
            } else {
                if (svgaIv.isAnimating()) {
                    svgaIv.pauseAnimation();
                }
            }
        }
    }

    /**
     * Fragment index of the user-center tab: 2 in teenager mode, 4 with the activity tab,
     * otherwise 3.
     */
    private int getMeTabIndex() {
        return getTeenagerMode() ? 2 : (mHasActivityTab ? 4 : 3);
    }


    /**
     * Other activities are finished first so this screen is on top. The event index is 1-based in
     * a layout without the activity tab, so indexes of 3 or more shift by one when that tab
     * exists. Example: index 4 with the activity tab gives realIndex 5 and checks child 4.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTab(ChangeTabEvent event){
        ActivityStackManager.getInstance().finishAllExcept(MainActivity.class);
        int index = event.index ;
        int realIndex;
        if (index >= 3) {
            realIndex = mHasActivityTab ? (index + 1) : index;
        }else {
            realIndex = index;
        }
        RadioButton radioButton = (RadioButton) radioGroup.getChildAt(realIndex - 1);
        radioButton.setChecked(true);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chapterDownloadFinish(ChapterDownloadFinishEvent event) {
        if (event != null && !TextUtils.isEmpty(event.mBookName)) {
            MessageUtils.showMessage("《" + event.mBookName + "》下载完成");
        }
    }


    /**
     * Indexes `fragments` by currentTab, so the list must already be built by configViews.
     */
    public Fragment getCurrentFragment() {
        return fragments.get(currentTab);
    }

    public int getCurrentTab() {
         return currentTab ;
    }

    /**
     * Shows and enables the sign item only while optionMenuOn is true. It does nothing until
     * onPrepareOptionsMenu has stored the menu.
     */
    public void checkOptionMenu() {
        if (aMenu != null) {
            if (optionMenuOn) {
                aMenu.findItem(R.id.action_sign).setVisible(true);
                aMenu.findItem(R.id.action_sign).setEnabled(true);
            } else {
                aMenu.findItem(R.id.action_sign).setVisible(false);
                aMenu.findItem(R.id.action_sign).setEnabled(false);
            }
        }
    }


    public UpdateInfoResult mUpdateInfoResult ;

    public SQLiteDatabase getDb() {
        return ReaderApplication.getInstance().getDatabase();
    }


    /**
     * While the gift entry is allowed, a move above mTouchRangeY hides it once. Any later
     * non-down, non-move event either keeps it hidden (when hideTaskPortal says so) or, after a
     * drag, asks the presenter to show it again. The event is always passed on to super, so normal
     * touch handling is unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (getTeenagerMode()){
            return super.dispatchTouchEvent(ev);
        }

        if (!isShowNewUserGiftButton) return super.dispatchTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() < mTouchRangeY && !isMoveing) {
                    isMoveing = true;
                    mIvNewUserGift.clearAnimation();
                    mIvNewUserGift.setVisibility(View.GONE);
                }
                break;
            default:

                if (hideTaskPortal(currentTab)) {
                    mIvNewUserGift.setVisibility(View.GONE);
                } else {
                    if (isMoveing) {
                        isMoveing = false;
                        mPresenter.prepareShowTaskPortal(currentTab);

                    }
                }
                break;

        }

        return super.dispatchTouchEvent(ev);
    }


    /**
     * Skips the superclass call, so nothing is written into outState. The lint check for the
     * missing super call is suppressed.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (mNeedRecreate) {
            mNeedRecreate = false;
            // Posting defers recreate until after onResume has returned.
            mHandler.post(this::recreate);
        }
    }

    public SpannableString exitText;

    /**
     * Acts as a toggle: when the dialog is showing it is dismissed, otherwise a new one is built.
     * The message is rebuilt when empty or when no user id is set; teenager mode uses a shorter
     * text without the free-channel button. Confirming closes the small player, notifies UnitPay
     * and finishes.
     */
    private void showExitDialog() {

        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        } else {
            CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(mContext);
            builder.setTitle("提示");
            if (TextUtils.isEmpty(exitText) || UserSession.getInstance().getUserId() <= 0) {

                SpannableString spanStr = new SpannableString("客官要退出嘛?\n大神邀请你免费看好书哦~~");
                exitText = TextStyleUtils.applySpan(mContext, spanStr, "免费看好书", TextStyleUtils.SpanColorType.FG_COLOR, R.color.red);
                if (getTeenagerMode()){
                    exitText = new SpannableString("客官要退出嘛？");
                }
            }
            builder.setMessage(exitText);
            builder.setShowTitle(false);
            if (!getTeenagerMode()){
                builder.setNegativeButton("去免费频道", (dialogInterface, i) -> {
                    TypeParse.parseTarget(mContext,"kpath://free/todayfree?site=2");
                    dialogInterface.dismiss();
                    SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                });
            }
            builder.setPositiveButton("退出", (dialogInterface, i) -> {
                SmallPlayerManager.getInstance().closeSmallPlayer();
                dialogInterface.dismiss();
                UnitPay.getInstance().onExit(this);
                finish();
                SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
            });

            exitDialog = builder.create();
            exitDialog.setCancelable(true);
            exitDialog.show();
        }

    }



    @Override
    public void setExitDiaogText(SignBookShelfDataBean signBookShelfDataBean) {
        if (signBookShelfDataBean != null && signBookShelfDataBean.data != null) {
            if (signBookShelfDataBean.data.text == null) {
                return;
            }
        }
    }

    /**
     * Back never finishes directly; it always goes through the exit dialog toggle.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * An intent delivered to this existing instance gets the same push and deep-link handling as
     * the launch intent.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        doPushSomething(intent);
    }

    /**
     * Three independent checks, so one intent can trigger more than one: the "showPlayer" action
     * opens the audio detail (albumId defaults to 0); the custom scheme dispatches on the URI
     * host; a push bean with a target is routed through TypeParse. For the custom scheme, the full
     * URI is stored as DEEP_LINK, which statisticsActive keys on.
     */
    public void doPushSomething(Intent intent) {
        String action = intent.getAction();
        String scheme = intent.getScheme();
        Uri uri = intent.getData();
        if ("showPlayer".equals(action)){
            final int albumId = intent.getIntExtra("albumId", 0);

            AudioDetailActivity.Companion.startActivity(mContext,albumId);

        }
        PushBean bean = (PushBean) intent.getSerializableExtra("push");


        if ("readerfor17kfree".equals(scheme)){
            PreferenceStore.getInstance().getString("DEEP_LINK");
            PreferenceStore.getInstance().putString("DEEP_LINK",uri.toString());
            String authority = uri.getHost() ;
            if ("duihuanma".equals(authority) || "daijingquan".equals(authority)){
                String url  = uri.getQueryParameter("url");
                WebViewActivity.startActivity(mContext,url);
            } else if ("gotobookdetail".equals(authority)){
                String bookid  = uri.getQueryParameter("id");
                BookDetailActivity.startActivity(this, bookid,"",1);
            }else if ("gotologin".equals(authority)){
                ImageHelper.runAfterLogin(mContext,()->{
                },3);
            }else if ("gotoread".equals(authority)){
                String bookid  = uri.getQueryParameter("bid");
                String chapterid   = uri.getQueryParameter("cid");
                // A non-numeric book or chapter id raises NumberFormatException, which is caught
                // and printed. A missing chapter id opens the book at chapter 0.
                try {
                    if (!TextUtils.isEmpty(chapterid)){
                        ReaderMainActivity.startActivity(mContext, Long.parseLong(bookid), Long.parseLong(chapterid), 0);
                    } else {
                        ReaderMainActivity.startActivity(mContext, Long.parseLong(bookid), 0L, 0);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }else if ("gotorecharge".equals(authority)){
               RechargeActivity.startActivity(mContext);
            }else if ("gotoreward".equals(authority)){
                String bookId  = uri.getQueryParameter("bid");
                AppHelper.showRewardDialog(mContext,""+bookId);
            }else if ("deeplink".equals(authority)) {
                String direct = uri.getQueryParameter("direct");
                TypeParse.parseTarget(mContext,direct);
            }
            intent.getDataString();
            uri.getPath();
            uri.getEncodedPath();


        }

        if (bean != null && bean.k17_data != null){
            String msgTarget = bean.k17_data.target ;

            if (!TextUtils.isEmpty(msgTarget)){
                if (BookRouter.matchBookDetail(msgTarget)){
                    try {
                        // For a book-detail target, the whole push bean is serialized to JSON and
                        // URL-encoded into the query, so the detail screen can attribute the visit
                        // to the push.
                        msgTarget = msgTarget + "?source=Push&pushContent=" + URLEncoder.encode(new Gson().toJson(bean), "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                TypeParse.parseTarget(mContext,msgTarget);

            }
            USER_GROUP = PreferenceStore.getInstance().getString(AnalyticsReporter.getInstance().getAnonymousId() + "group","");

        }
    }


    /**
     * Tab 0 gets the main menu, tab 1 gets none, and every other tab gets the well_chosen menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        if (currentTab == 0) {
            getMenuInflater().inflate(R.menu.main, menu);
        }else if (currentTab != 1){
            getMenuInflater().inflate(R.menu.well_chosen, menu);
        }
        return true;
    }

    @Override
    @SensorsDataInstrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_push_book:
              ImportLocalBook.startActivity(mContext);
                break;
            case R.id.action_search:
                SearchActivity.startActivity(mContext,"");
                break;
            case R.id.action_wifi_book:
                WifiBookActivity.start(mContext);
                break;
            case R.id.home:
                MessageUtils.showMessageInActivity(TAG,"home");
                break;
            // The item's title holds the current state. When it shows the grid label, mode 1 is
            // posted and the title switches to the list label; otherwise mode 0 is posted and the
            // grid label restored.
            case R.id.action_shelf_mode:
                if (item.getTitle().equals("网格书架")){
                    EventBus.getDefault().post(new ChangeBookshelfMode(1));
                    item.setTitle("列表书架");
                }else {
                    EventBus.getDefault().post(new ChangeBookshelfMode(0));
                    item.setTitle("网格书架");
                }
                break;
            case R.id.action_manage:
                ManageBookshelfActivity.startActivity(mContext);
                break;
            case R.id.action_send_error:
                mPresenter.sendErrorLog();
                break;
        }
        boolean ret = super.onOptionsItemSelected(item);
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return ret;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        aMenu = menu;
        checkOptionMenu();
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Analytics user group cached from preferences, refreshed in onCreate and after each push is
     * handled.
     */
    public static volatile String USER_GROUP = "" ;


    /**
     * The user's choice in the mobile-network download dialog. While true, switching to a non-WiFi
     * network no longer pauses downloads.
     */
    public static boolean isAllowed4GDownload;




    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserInfo(RefreshUserInfoEvent event) {
        // No request is made when no user id is set (id <= 0).
        if (UserSession.getInstance().getUserId() > 0) {
            mPresenter.getUserInfo(UserSession.getInstance().getUserId(),event.needDoOtherSoming);
        }
    }

    /**
     * Caches the account and counts a deep-link activation if a deep link is stored. It consumes
     * the one-shot showNewUserDialog flag to open the login reward page when its count is
     * positive. Then it refreshes the gift entry. New users who may still get free books get that
     * request first, and it leads to the common config in showFreeBuyBooks; everyone else gets the
     * common config right away.
     */
    @Override
    public void showUserInfo(AcountInfoResult userInfoResult,boolean needRefreshIcon) {
        if(userInfoResult != null) {
            sAcountInfoResult = userInfoResult ;
            if (!TextUtils.isEmpty(PreferenceStore.getInstance().getString("DEEP_LINK"))){
                statisticsActive();
            }
            if (needRefreshIcon) {
                EventBus.getDefault().post(new RefreshUserIconEvent());
            }

            if (showNewUserDialog) {
                showNewUserDialog = false ;
                CommonConfigData.DataBean.NewUserPresentBean.LoginBean loginBean = sCommonConfigData.data.newUserPresent.login;
                if (!TextUtils.isEmpty(loginBean.cjqNum) && Integer.parseInt(loginBean.cjqNum) > 0){
                    WebViewActivity.startActivity(mContext, loginBean.cjUrl);
                }
            }

            sIsDeviceUser = (userInfoResult.data.isDeviceUser == 1) ;

        }

       configTaskPortal(currentTab);


        if (isNewUser() && PreferenceStore.getInstance().getBoolean("can_free_buy_books",true)) {
            mPresenter.getFreeBuyBooks();
        } else {
            mPresenter.getCommonConfig();
        }


    }


    /**
     * Last account info from showUserInfo. The static new-user helpers read it, and the network
     * handler refetches when it is still null.
     */
    public static volatile AcountInfoResult sAcountInfoResult;
    //-------------------------------------赠送书籍start-----------------------------
    @Override
    public void onSetedPreference(BaseBean baseBean) {
        mPresenter.getFreeBuyBooks();
    }

    /**
     * The common config is requested before the free-books screen opens, because this path skipped
     * that request in showUserInfo.
     */
    @Override
    public void showFreeBuyBooks(FreeBooksData data) {
        mPresenter.getCommonConfig();
        GetFreeBooksActivity.start(mContext,data);
    }
    //-------------------------------------赠送书籍end-----------------------------


    @Override
    public void onGetTeenagerMode(UserTeenagerData userTeenagerData) {
        boolean modeChanged = false;
                 modeChanged = userTeenagerData.data.statusX == 0 ? false : true;

        if (getTeenagerMode() != modeChanged) {
            sIsTeenagerModeBeforeChanged = getTeenagerMode();
            sIsTeenagerMode = modeChanged;
            PreferenceStore.getInstance().putBoolean("TEENAGERMODE", sIsTeenagerMode);
            DialogHelper.showConfirmDialog(this, "提示",
                    "您当前的浏览模式出现异常，\n请点击【尝试刷新】按钮重新请求。", "", null, "尝试刷新", (dialog, which) -> {
                        dialog.dismiss();
                        recreate();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    });
        }
    }


    /**
     * Password-only changes are ignored. Otherwise the activity recreates at once while RESUME or
     * PAUSE, or defers through mNeedRecreate to the next onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeenagerModeChange(TeenagerModeChangedEvent event) {
        if (!event.isChangePwd){
            if (canRelaunch()) {
                recreate();
            }else {
                mNeedRecreate = true;
            }
        }
    }

    @Override
    public void complete() {
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(RegisterEvent event) {
    }

    /**
     * Counts an activation at most once per day for each stored deep link, keyed "ACTIVE_TIME#"
     * plus the link. Example: a time stored yesterday is not today, so the time is replaced and
     * OCPAStatisticsEvent(0) posted; a second call on the same day does nothing.
     */
    private void statisticsActive() {
        String deepLink = PreferenceStore.getInstance().getString("DEEP_LINK","");
        boolean isActiveToday = DateUtils.isToday(PreferenceStore.getInstance().getLong("ACTIVE_TIME#" + deepLink, 0L));
        if (!isActiveToday) {
                PreferenceStore.getInstance().putLong("ACTIVE_TIME#" + deepLink, System.currentTimeMillis());
                EventBus.getDefault().post(new OCPAStatisticsEvent(0));

        }

    }

    /**
     * On return to foreground it reloads the reader and counts an activation. On the first return
     * of a day it refreshes bookshelf sign info and records a login. It then refreshes the shop
     * and refetches config and user group. Any exception is logged instead of escaping to the
     * event bus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isAppFromBackToForeground(AppByBackToForegroundEvent event) {
        try {
            EventBus.getDefault().post(new ReaderReloadEvent());

            statisticsActive();

            long loginTime = PreferenceStore.getInstance().getLong("LoginSuccess", 0L);
            boolean isToday = DateUtils.isToday(loginTime);

            // A stored time of 0 (never) or any earlier day counts as a new daily login.
            if (loginTime == 0 || !isToday) {
                if (fragments.get(0) instanceof BookshelfFragmentNew) {
                    ((BookshelfFragmentNew)fragments.get(0)).refreshSignInfo();
                }
                AnalyticsReporter.getInstance().trackEventValue("LoginSuccess",1);
                PreferenceStore.getInstance().putLong("LoginSuccess", System.currentTimeMillis());
            }
            if (fragments.get(1)  instanceof BookShopFragment) {
                ((BookShopFragment) fragments.get(1)).onRefresh();
            }
            mPresenter.getCommonConfig();
            mPresenter.getUserGroup();

        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("test hzn", e);
        }
    }

    /**
     * Same channel rule as showGiftDialogIfNeeded. The dot also hides when the unread count is
     * zero or negative.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUnreadMsgStatus(UpdateMyMessageEvent event) {
        if (ChannelUtils.hasChannel() && !UserSession.getInstance().isLoggedIn() || ChannelUtils.isUserLoggedIn() || AppConstants2.UNREAD_MESSAGE_COUNT <= 0){
            mIvUnreadMessageState.setVisibility(View.GONE);
        }else {
            mIvUnreadMessageState.setVisibility(View.VISIBLE);
        }

    }


    /**
     * A non-empty jump URL is marked as used, its deep link stored, and the target opened.
     * Otherwise the stored boot config is tried. An activation is counted in every case.
     */
    @Override
    public void showADJumpInfo(ADJumpInfo aDJumpInfo) {

        if (aDJumpInfo.data != null) {
            if (!TextUtils.isEmpty(aDJumpInfo.data.jumpUrl)) {
                //存贮该跳转值已执行过
                PreferenceStore.getInstance().putBoolean("is_jumped",true);
                if (!TextUtils.isEmpty(aDJumpInfo.data.deeplink)) {
                    PreferenceStore.getInstance().putString("DEEP_LINK", "" + aDJumpInfo.data.deeplink);
                }
                TypeParse.parseTarget(mContext, aDJumpInfo.data.jumpUrl);
            }else {
                handleBootConfig();
            }

        } else {
            handleBootConfig();
        }

        statisticsActive();
    }

    /**
     * One-shot entry route: when the stored boot config has isEntryConfig "1" and a path, the flag
     * is rewritten to "0" and saved before navigating, so the route fires only once.
     */
    private void handleBootConfig() {

        String bootConfig = PreferenceStore.getInstance().getString("BOOT_CONFIG");
        if (TextUtils.isEmpty(bootConfig)){
            return;
        }
        Gson gson = new Gson();

        BootConfigData bootConfigData = gson.fromJson(bootConfig, BootConfigData.class);

       if (bootConfigData.data !=null && "1".equals(bootConfigData.data.isEntryConfig)){
           if (bootConfigData.data.entryConfigKpath != null){
               bootConfigData.data.isEntryConfig = "0";
               PreferenceStore.getInstance().putString("BOOT_CONFIG",gson.toJson(bootConfigData));
               TypeParse.parseTarget(mContext,bootConfigData.data.entryConfigKpath);

           }
       }
    }


    //---------------------------------大额打赏start-------------------------------
    @Override
    public void showLargeAmountReward(LargeAmountRewardNoticeData data) {
        // Each notice becomes its own background job on the application job queue.
        if (data.data!=null){
            int size = data.data.size();

            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    ReaderApplication.getInstance().getJobQueue().addJobInBackground(new RewardNoticeJob(data.data.get(i)));
                }
            }
        }
    }

    /**
     * msgType 2 plays the full-screen animation unless a web view is on top. msgType 1 uses the
     * inline view stub, and only while this activity is on top. Every other case, including type 2
     * under a web view, is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowLargeAmountRewardNoticeEvent(ShowLargeAmountRewardNoticeEvent event) {

        if (!(ActivityStackManager.getInstance().getTopActivity() instanceof WebViewActivity)){
            //大额打赏需要显示全屏动画
            if (event.mData.msgType == 2){
                OverallRewardAnimDialogActivity.start(mContext,event.mData);
                return;
            }
        }

        if (event.mData.msgType != 1){
            return;
        }

        if (!PopupHelper.isTopActivity(mContext,TAG)){
            return;
        }

        LargeAmountRewardHelper.showLargeAmountReward(event.mData,mContext,mVSLargeAmountReward,mContext);

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseLargeAmountRewardTipsEvent(CloseLargeAmountRewardTipsEvent event) {

        mVGLargeAmountReward.setVisibility(View.GONE);
    }
    //-------------------------------大额打赏end------------------------------------

    //-------------------------------版本更新start------------------------------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(UpdateEvent event) {
        if (event!=null){
            isCheckVersion = true;
            mPresenter.getUpdateInfo();
        }

    }

    /**
     * Caches the response as JSON. When the server code is newer than the installed version, the
     * file name is taken between the last '/' and last '.' of the URL. Example:
     * ".../pkg/app_v2.apk" gives "app_v2", looked up as the download path plus ".apk". A file
     * whose MD5 matches is installed directly; otherwise UpdateService downloads the URL.
     */
    @Override
    public void showUpdateInfo(UpdateInfoResult updateInfoResult) {
        if (updateInfoResult!=null){

            mUpdateInfoResult = updateInfoResult;
            PreferenceStore.getInstance().putString("UPDATEINFO",new Gson().toJson(mUpdateInfoResult,UpdateInfoResult.class));
            int code = PopupHelper.getVersionCode(mContext) ;
            if (code < mUpdateInfoResult.code){

                //下方解析为获取服务器发送文件名
                int i = updateInfoResult.target_url.lastIndexOf("/");
                int j = updateInfoResult.target_url.lastIndexOf(".");
                String name = updateInfoResult.target_url.substring(i+1,j);

                File file = new File(FileUtils2.getDownloadPath(name)+".apk");
                if (PopupHelper.computeFileMd5(file).equals(mUpdateInfoResult.md5)){
                    startActivity(AppSettingsIntents.getInstallIntent(mContext, mUpdateInfoResult, file.getAbsolutePath()));
                }else {
                    Intent updateIntent = new Intent(mContext, UpdateService.class);
                    updateIntent.putExtra("DOWN_URL", updateInfoResult.target_url);
                    startService(updateIntent);
                }
            } else {
                if (isCheckVersion) {
                    MessageUtils.showMessageInActivity(TAG, "已是最新版本");
                }

            }

        }
    }
    /**
     * Relies on mUpdateInfoResult stored by showUpdateInfo before the download started.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppDownloadFinish(AppDownloadFinishedEvent event) {
        Intent intent = AppSettingsIntents.getInstallIntent(mContext,mUpdateInfoResult,event.mPath);
        startActivity(intent);
    }

    /**
     * Opens the given file path with the package-archive MIME type in a new task.
     */
    private void installUpdate(String path) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        startActivity(intent);

    }

    //-------------------------------版本更新end------------------------------------

    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onStatisticsEvent(OCPAStatisticsEvent event) {
        ReaderApplication.getInstance().getJobQueue().addJobInBackground(new StatisticsJob(event.eventType));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetPushArrivedEvent(PushArrivedEvent event) {
        mPresenter.postPushArrived(event.msg_id);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetPushOpenedEvent(PushOpenedEvent event) {
        mPresenter.postPushOpened(event.msg_id);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveTraceEvent(CollectDataEvent event) {

    }

    /**
     * After a login change: reset the presenter's last-message time, rebind push, refetch unread
     * and teenager mode, close the small player, and clear the download list before reloading it
     * from the database.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetLoginEndEvent(LoginEndEvent loginEndEvent) {

        mPresenter.lastMsgUpdatetime = 0L;
        mPresenter.postPushBind();
        mPresenter.getUnreadMsg();
        mPresenter.getTeenagerMode();
        SmallPlayerManager.getInstance().closeSmallPlayer();
        AliyunDownloadManager.getInstance().deleteAllMediaInfo();
        AliyunDownloadManager.getInstance().findDatasByDb(new LoadDbDatasListener() {
            @Override
            public void onLoadSuccess(List<AliyunDownloadMediaInfo> list) {

            }
        });

    }


   /**
    * Status 0 (not WiFi): unless already allowed, any downloading or waiting item pauses
    * everything into a temporary list and asks the user. "Download" allows mobile data and resumes
    * the list; cancel keeps it disallowed. Status 0 and 1 both refetch user info when logged in
    * but no account is cached.
    */
   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onGetNetStatusChangeEevent(NetStatusChangeEvent event){
       int status = event.status;
        switch (status){
            case 0:
                // 非wifi网络时暂停下载并询问是否继续
                if (!isAllowed4GDownload && (AliyunDownloadManager.getInstance().getDownloadingList().size() > 0
                        || AliyunDownloadManager.getInstance().getWaitedList().size() > 0
                        || AliyunDownloadManager.getInstance().getAudioWaitDownloadListSize() > 0)) {
                    AliyunDownloadManager.getInstance().pauseAllDownloadingToTemp();
                    DialogHelper.showConfirmDialog(ActivityStackManager.getInstance().getTopActivity(), "",
                            "当前为非wifi网络，已为您暂停下载，下载将消耗流量，是否继续？",
                            "取消", (dialog, which) -> {
                                isAllowed4GDownload = false;
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }, "下载", (dialog, which) -> {
                                isAllowed4GDownload = true;
                                AliyunDownloadManager.getInstance().resumePauseTempListData();
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            });
                }
                if (sAcountInfoResult == null && ReaderApplication.getInstance().isLoggedIn()){
                    refreshUserInfo(new RefreshUserInfoEvent());
                }
                break;
            case 1:
                if (sAcountInfoResult == null && ReaderApplication.getInstance().isLoggedIn()){
                    refreshUserInfo(new RefreshUserInfoEvent());
                }
                break;
           default:
       }
   }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetWorkStateChange(OnNetStateChangeEvent event) {
        MessageUtils.showMessageInActivity(TAG, event.state);
    }

   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onAudioDetailBackShowFloatEvent(ShowFloatEvent event) {
       SmallPlayerManager.getInstance().checkFloatPermissionOrShowFloat();
   }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pauseVoiceReaderEvent(PauseVoiceReaderEvent event) {
        // Only pauses narration for events raised by the ad source.
        if (event.isFromToutiaoAD()) {
            PlayerManager.Companion.getInstance().pause();
            SmallPlayerManager.getInstance().hideSmallPlayer();
        }
    }


    /**
     * The inflated large-reward container. It is read and written through these accessors, and
     * onCloseLargeAmountRewardTipsEvent hides it.
     */
    public ViewGroup getVGLargeAmountReward() {
        return mVGLargeAmountReward;
    }

    public void setVGLargeAmountReward(ViewGroup VGLargeAmountReward) {
        mVGLargeAmountReward = VGLargeAmountReward;
    }

    @Bind(R.id.vs_large_amount_reward)
    public ViewStub mVSLargeAmountReward;
    public ViewGroup mVGLargeAmountReward;


    /**
     * A success code 0 from a logged-in user stores a per-user "added" flag and refreshes the
     * bookshelf.
     */
    @Override
    public void onAddThreeBooks(BaseBean data) {
        if (data.status.code == 0 && UserSession.getInstance().getUserId() > 0){
            PreferenceStore.getInstance().putBoolean("has_add_three_book_to_shelf" + UserSession.getInstance().getUserId(),true);
            EventBus.getDefault().post(new RefreshBookshelfEvent(""));
        }
    }

    @Override
    public void showError(Exception e) {
    }

    /**
     * Releases listeners, animations, timer and receiver, and persists the read-chapter counters.
     * The shared video player is only destroyed by the instance that was not a duplicate.
     */
    @Override
    public void onDestroy() {
        SnsLoginHelper.getInstance(this).release();
        if (mIvNewUserGift != null){
            mIvNewUserGift.clearAnimation();
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (rotateAnim !=null){
            rotateAnim.cancel();
            rotateAnim.reset();
            rotateAnim = null ;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mHomeKeyEventReceiver != null) {
            unregisterReceiver(mHomeKeyEventReceiver);
        }
        showNewUserDialog = false;
        PreferenceStore.getInstance().putValue("totalReadChapters",ReaderApplication.getInstance().readChapterCounts);
        PreferenceStore.getInstance().putInt("totalReadChapterNumbers",ReaderApplication.getInstance().totalReadChapterNumber);
        if (!mDuplicateInstance) {
            destroyVideoPlayer();
        }
        super.onDestroy();

    }


    public static void startActivity(Context context){
        Intent intent = new Intent(context,MainActivity.class);
        context.startActivity(intent);
    }


    public static void startActivity(Context context, CommonConfigData.DataBean.SplashBean bean) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("bean", bean);

        context.startActivity(intent);
    }

    public static void startActivity(Context context, PushBean bean) {


        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("push", bean);

        context.startActivity(intent);
    }

    /**
     * Started from the application context there is no activity task to join, so
     * FLAG_ACTIVITY_NEW_TASK is required.
     */
    public static void startActivity(Context context, boolean isLogin) {


        Intent intent = new Intent(context, MainActivity.class);
        if (context instanceof ReaderApplication){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("isLogin", isLogin);

        context.startActivity(intent);
    }

    @Bind(R.id.rb_activity)
    public View rb_activity;

    @Bind(R.id.iv_activity)
    public ImageView iv_activity;

    @Bind(R.id.svgaIv)
    public SVGAImageView svgaIv;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDialogAD(ADHomeTabDialogMessage dialogMessage) {
    }


    /**
     * 播放前广告完毕就去请求积分,或者根据type状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVedioClose(ADCloseEvent closeEvent) {
        ReaderApplication.getInstance().getSlowJobQueue().addJobInBackground(new VideoAdRewardJob(closeEvent.type));
        SmallPlayerManager.getInstance().showSmallPlayer();
    }


    /**
     * Set in onCreate from the dynamic menu config. It shifts the fragment indices of the tabs
     * after the second.
     */
    public boolean mHasActivityTab = false;


    /**
     * Stores the current tab index except for the user-center tab.
     */
    private void saveTabIndex() {
        int meIndex = getMeTabIndex();
        if (currentTab != meIndex) {//不保存我的页
            PreferenceStore.getInstance().putInt("MainTab", currentTab);
        }
    }

    /**
     * Each time focus is gained, the shake animation is set to 100 ms, repeated twice (three
     * runs), with an anticipate interpolator. configTaskPortal then schedules it.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus){
            rotateAnim = ShakeAnimation.getInstance();
            rotateAnim.setDuration(100L);
            rotateAnim.setRepeatCount(2);
            rotateAnim.setInterpolator(new AnticipateInterpolator());
            configTaskPortal(currentTab);
        }
    }

    @Override
    public Handler getHandler() {
        return mHandler;
    }

    @Override
    public void onFinishCreateZhidingBook(BaseBean data) {
        Fragment currentFragment = fragments.get(0);
        if (currentFragment instanceof BookshelfFragmentNew) {
            ((BookshelfFragmentNew)currentFragment).refreshUserBookshelf(false);
        }
    }


    /**
     * Removes the matching non-album row (albums are data_type 6) from the local shelf table. The
     * list module is only forced to refresh when a row was actually deleted; the bookshelf is then
     * reloaded.
     */
    @Override
    public void onFinishDeleteZhidingBook(String bookid) {
        BookShelf bookShelf = ReaderApplication.getInstance().getDaoSession().getBookShelfDao().queryBuilder().where(BookShelfDao.Properties.Bookid.eq(Long.valueOf(bookid)),
                BookShelfDao.Properties.Data_type.notEq(6)).unique();
        boolean hasDeleted = false;
        if (bookShelf != null) {
            hasDeleted = true;
            ReaderApplication.getInstance().getDaoSession().getBookShelfDao().deleteByKey(bookShelf.getId());
        }
        Fragment currentFragment = fragments.get(0);
        if (currentFragment instanceof BookshelfFragmentNew) {
            List<Fragment> frgList = currentFragment.getFragmentManager().getFragments();
            for (Fragment f : frgList) {
                if (f instanceof BookshelfListModule) {
                    if (hasDeleted){
                        ((BookshelfListModule)f).setForceRefresh(true);
                    }
                    break;
                }
            }
            ((BookshelfFragmentNew)currentFragment).refreshUserBookshelf(false);
        }
    }

    /**
     * When the flag asks for it, the book's cached chapter directory is deleted, and an
     * IOException is only logged. Then the non-album shelf row is removed and a "fresh" refresh
     * posted.
     */
    @Override
    public void onFinishdeleteBookshelf(BaseBean data, boolean shanchuneicun, String bookid) {
        MessageUtils.showMessageInActivity(TAG,"删除成功");
        //这里删除本地缓存

        if (shanchuneicun){
            try {
                FileUtils2.deleteFile(new File(AppConstants2.BOOK_DIR+bookid+ File.separator));
            } catch (IOException e) {
                Logger.e(e, "");
            }
        }
        AbstractDao bookShelfDao = ReaderApplication.getInstance().getDaoSession().getBookShelfDao();
        BookShelf bookShelf   = (BookShelf) bookShelfDao.queryBuilder().where(BookShelfDao.Properties.Bookid.eq(Long.parseLong(bookid)),
                BookShelfDao.Properties.Data_type.notEq(6)).unique();
        if (bookShelf !=null){
            bookShelfDao.delete(bookShelf);
        }
        EventBus.getDefault().post(new RefreshBookshelfEvent("fresh"));
    }

    /**
     * Album rows are data_type 6 and are matched by the id string as given.
     */
    @Override
    public void onFinishdeleteAlbumShelf(BaseBean data, boolean shanchuneicun, String albumid) {
        MessageUtils.showMessageInActivity(TAG,"删除成功");
        AbstractDao bookShelfDao = ReaderApplication.getInstance().getDaoSession().getBookShelfDao();
        BookShelf bookShelf   = (BookShelf) bookShelfDao.queryBuilder().where(BookShelfDao.Properties.Bookid.eq(albumid),
                BookShelfDao.Properties.Data_type.eq(6)).unique();
        if (bookShelf !=null){
            bookShelfDao.delete(bookShelf);
        }
        EventBus.getDefault().post(new RefreshBookshelfEvent("fresh"));
    }

    /**
     * Recreating is only allowed while the last lifecycle event is RESUME or PAUSE.
     */
    private boolean canRelaunch() {
            boolean canRecreate = false;
            if (lifeSubject.getValue() == LifeEvent.RESUME || lifeSubject.getValue() == LifeEvent.PAUSE) {
                canRecreate = true;
            }
            return canRecreate;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoTaskFinishEvent(VideoTaskFinishEvent event) {

        int type = event.type;
        // Task type 1 posts statistics event 4 and type 2 posts event 5.
        if (type == 1){
            EventBus.getDefault().post(new OCPAStatisticsEvent(4));
        }else if (type == 2){
            EventBus.getDefault().post(new OCPAStatisticsEvent(5));
        }

        boolean webVideoShowed = PreferenceStore.getInstance().getBoolean("web_vedio",false);

        // Type 0 with status 1 shows the reward animation, unless the web-video flag is already
        // set.
        if (event.type == 0 && event.status == 1 && !webVideoShowed){
            OverallAnimDialogActivity.start(mContext,1);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoteEvent(VoteEvent event) {
        mPresenter.postVote(event);
    }

    @Override
    public void onVoteSuccess(VoteEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPraiseEvent(PraiseEvent event) {
        mPresenter.postPraiseComment(event);
    }

    /**
     * Status 0 undoes the action (flag false, count minus 1); any other status sets it (flag true,
     * count plus 1). Example: praiseCount 10 with status 1 becomes 11. Comments with a valid book
     * list update the collect fields instead. The hash-code event lets the owning list refresh.
     */
    @Override
    public void onPraiseSuccess(PraiseEvent event) {

        if (event.comment.hasValidBookList()){
            event.comment.userCollected = event.status != 0;
            event.comment.collectCount += (event.status == 0 ? -1 : 1);
        }else {
            event.comment.userPrised = event.status != 0;
            event.comment.praiseCount += (event.status == 0 ? -1 : 1);
        }
        EventBus.getDefault().post(new NotifyDataChangedEvent(event.mHashCode));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPraiseParagraphCommentEvent(PraiseParagraphCommentEvent event) {
        mPresenter.postPraiseParagraphComment(event);
    }
    /**
     * Same toggle rule as onPraiseSuccess, always on the praise fields.
     */
    @Override
    public void onPraiseParagraphSuccess(PraiseParagraphCommentEvent event) {

        event.comment.userPrised = event.status != 0;
            event.comment.praiseCount += (event.status == 0 ? -1 : 1);
        EventBus.getDefault().post(new NotifyDataChangedEvent(event.mHashCode));
    }

    /**
     * The state is stored per user id. State 0 hides the entry and disables it. Any other state
     * enables it, with visibility from hideTaskPortal for the current tab.
     */
    @Override
    public void onGetNewUserStatus(NewUserStatusResult result) {
        PreferenceStore.getInstance().putInt(PrefKeys.NEW_USER_STATUS_PREFIX + UserSession.getInstance().getUserId(), result.data.state);
        if (result.data.state==0){
            mIvNewUserGift.clearAnimation();
            mIvNewUserGift.setVisibility(View.GONE);
            isShowNewUserGiftButton = false;
        }else {
            isShowNewUserGiftButton = true;
            if (hideTaskPortal(currentTab)){
                mIvNewUserGift.clearAnimation();
                mIvNewUserGift.setVisibility(View.GONE);
            }else {
                mIvNewUserGift.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Reloads the finished-task flag from preferences and reapplies the entry rules.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishedNewUserTaskEvent(FinishedNewUserTaskEvent event) {
        mFinishedTask = PreferenceStore.getInstance().getBoolean("finished_new_user_task");
        configTaskPortal(currentTab);
    }

    /**
     * A daemon timer sends logs first after 20 s, then every 30 minutes. sendLog runs on the timer
     * thread, not the main thread. The null check keeps it to one timer per instance.
     */
    private void initTaskAboutLog() {
        if (timer == null){
            timer = new Timer(true);
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mPresenter.sendLog();
                }
            }, 20*1000, 30*60*1000);
        }
    }

    /**
     * Stores the book ids comma-joined with a trailing comma. Example: ids 12 and 34 give
     * "12,34,".
     */
    @Override
    public void showSpecifyBooks(SpecifyBooksResult data) {
        if (data != null && data.data!=null && data.data.lists!=null){
            StringBuilder s = new StringBuilder();
            for (SpecifyBooksResult.SpecifyBooksData item : data.data.lists){
                s.append(item.bookId).append(",");
            }
            PreferenceStore.getInstance().putString("special_books",s.toString());
        }
    }

    @Override
    public void doCommonAdConfig(CommonAdConfigData configData) {
        ConfigCache.saveAdConfig(mContext, configData);

    }

    /**
     * Publishes the config statically, updates the service URL, notifies listeners, caches it, and
     * starts the gift image download. It opens the main dialog if five minutes have passed, and
     * adds tabs to the fragments that support them. The instanceof checks guard index 2, whose
     * fragment depends on the tab layout. A logged-in user who has not accepted the current
     * agreement version sees the agreement dialog.
     */
    @Override
    public void doCommonConfig(CommonConfigData commonConfigData) {
        sCommonConfigData = commonConfigData;
        CommonConfigData.DataBean.OnlineService onlineService = sCommonConfigData.data.onlineService;
        if (onlineService != null){
            AppConstants.SERVICE_QQ_URL = onlineService.android;
        }

        EventBus.getDefault().post(new RefreshCommonConfigEvent());
        ConfigCache.saveCommonConfig(mContext,commonConfigData);

        downloadImg(commonConfigData);
        if (System.currentTimeMillis() - lastShowMaintDialogTime > 300000L) {
            checkMainDialogShow();
        }
        Fragment fragment = fragments.get(1);
        if (fragment instanceof BookShopFragment) {
            ((BookShopFragment) fragment).addTab();
        }
        fragment = fragments.get(2);
        if (fragment instanceof DiscoverMainFragment) {
            ((DiscoverMainFragment) fragment).addTab();
        }

        //协议更新
        if (commonConfigData!=null && commonConfigData.data!=null && commonConfigData.data.agreement!=null){
            boolean isLogin = ReaderApplication.getInstance().isLoggedIn();
            if (!PreferenceStore.getInstance().getBoolean("isAgree"+commonConfigData.data.agreement.version,false) && isLogin){
                new SplashUserAgreementDialog().openDialog(this);
            }
        }

    }


    /**
     * Forces fontScale back to 1 so the system font-size setting does not scale this screen.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1.0f) {//非默认值
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * Ignores null results and non-zero status codes. Otherwise it saves the session, then posts
     * events that refresh user info and run the login-end refresh.
     */
    @Override
    public void loginSuccess(UserLoginModel userLoginModel) {
        if (userLoginModel == null || userLoginModel.status.code != 0) {
            return;
        }
        MessageUtils.showMessageInActivity(TAG, "登录成功");
        UserSession.getInstance().saveLoginModel(userLoginModel,this);

        EventBus.getDefault().post(new RefreshUserInfoEvent());
        EventBus.getDefault().post(new LoginEndEvent());

    }

    /**
     * Read from preferences when the class loads. onFinishedNewUserTaskEvent refreshes it.
     */
    public static boolean mFinishedTask = PreferenceStore.getInstance().getBoolean("finished_new_user_task");


    public boolean isHasActivityTab() {
        return mHasActivityTab;
    }
}
