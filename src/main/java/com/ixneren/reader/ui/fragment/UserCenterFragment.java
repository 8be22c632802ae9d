/*
 * Drives the profile tab: it fills the avatar, nickname, balances, membership line, banner and
 * function tiles from account and config data held statically on MainActivity or pushed in by the
 * presenter and EventBus events. initDatas registers with EventBus and paints the header from
 * cached account info. configViews wires the click handlers, many of which redirect to the teenage
 * mode screen while isTeenagerMode is set, and many of which wait for login through ImageHelper.
 * onResume does nothing unless this fragment's tab is the current one; otherwise it refreshes the
 * badge, rebuilds config tiles at most once an hour, sets the status bar and may show the daily
 * teenage-mode reminder. The EventBus registration made in initDatas is removed in onDestroy.
 */
package com.ixneren.reader.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Bind;
import butterknife.OnClick;

import app.util2.ImageHelper;
import app.util2.BuildUtils;
import app.util2.ClickThrottles;
import app.util2.AppConstants;
import app.util2.ChannelUtils;
import app.util2.PreferenceStore;
import app.util2.StatusBarUtils;
import app.util.AppConfig;
import app.util.DateUtils2;
import app.util2.DensityUtils;
import app.util2.StringUtil2;
import app.util2.DialogHelper;
import app.util2.MenuUtils;
import app.util2.ImageLoader2;
import app.util2.AppSettingsIntents;
import app.util2.UserSession;
import app.analytics.AnalyticsReporter;
import app.ui.task.DeviceUserTask;
import app.ui.task.PreLoginTask;
import app.ui.task.UserInfoTask;
import app.util.DateUtil;
import app.util.DisplayUtil;
import app.util2.ScreenUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.AcountInfoResult;
import com.ixneren.reader.model.CommonConfigData;
import com.ixneren.reader.model.DynamicMenuConfig;
import com.ixneren.reader.model.UserCenterBannerData;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.support.RefreshCommonConfigEvent;
import com.ixneren.reader.support.RefreshUserCenterEvent;
import com.ixneren.reader.support.RefreshUserIconEvent;
import com.ixneren.reader.support.UpdateHobbyStateEvent;
import com.ixneren.reader.support.UpdateMyMessageEvent;
import com.ixneren.reader.ui.activity.AttentionActivity;
import com.ixneren.reader.ui.activity.EditUserInfoActivity;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.MessageCenterActivityNew;
import com.ixneren.reader.ui.activity.MyAccountActivity;
import com.ixneren.reader.ui.activity.MyCouponListActivity;
import com.ixneren.reader.ui.activity.MyPaymentActivity;
import com.ixneren.reader.ui.activity.MyPostsActivity;
import com.ixneren.reader.ui.activity.OpenVipNewActivity;
import com.ixneren.reader.ui.activity.SearchActivity;
import com.ixneren.reader.ui.activity.SettingActivity;
import com.ixneren.reader.ui.activity.SignDetailNewUserActivity;
import com.ixneren.reader.ui.activity.SignDetailsActivity;
import com.ixneren.reader.ui.activity.TeenageModeActivity;
import com.ixneren.reader.ui.activity.UserPageActivity;
import com.ixneren.reader.ui.activity.WebViewActivity;
import com.ixneren.reader.ui.contract.UserCenterContract;
import com.ixneren.reader.ui.dialog.TeenagerModeDialog;
import com.ixneren.reader.ui.presenter.UserCenterPresenter;
import com.google.android.flexbox.FlexboxLayout;
import com.lordalio.config.ADConfig;
import com.orhanobut.logger.Logger;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;
import com.yuyh.easyadapter.glide.GlideCircleTransform;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SensorsDataFragmentTitle(title = "我的")
public class UserCenterFragment extends BaseFragment implements UserCenterContract.View {

    /**
     * Shows the nickname when account info exists and a logged-out prompt otherwise; taps reach
     * both its throttled handler and the goToUserPage binding.
     */
    @Bind(R.id.uhv_user_info)
    public TextView mUHVUserInfo;

    /**
     * 绑定的视图
     */
    @Bind(R.id.iv_user_avatar)
    public ImageView iv_user_avatar;
    /**
     * Secondary line under the nickname; its string resource switches between the logged-in and
     * logged-out variants.
     */
    @Bind(R.id.tv_user_info)
    public TextView tv_user_info;
    @Bind(R.id.profile_account)
    public View mAccount;
    /**
     * Enabled only while logged out, so its login click handler matters only then; showUserInfo
     * disables it and the logged-out path of refreshUserInfo enables it again.
     */
    @Bind(R.id.profile_account_avatar_layout)
    public View profile_account_avatar_layout;
    @Bind(R.id.tv_recharge)
    public TextView mCharge;
    @Bind(R.id.tv_writer)
    public TextView mClCreationCenter;
    @Bind(R.id.tv_custom_service)
    public View profile_fankui;
    @Bind(R.id.tv_help)
    public View rl_help;
    @Bind(R.id.tv_feedback)
    public View mVEvaluation;
    @Bind(R.id.tv_djq_count)
    public TextView tv_djq_count;
    @Bind(R.id.profile_setting)
    public View profile_setting;
    @Bind(R.id.tv_my_game)
    public View profileGameEntry;
    @Bind(R.id.tv_gift_center)
    public TextView mTvGiftCenter;
    @Bind(R.id.ll_djq)
    public View ll_djq;
    @Bind(R.id.tv_tjp_count)
    public TextView mTvtjpCount;
    @Bind(R.id.tv_balanceNum)
    public TextView tv_balanceNum;
    @Bind(R.id.tv_unread_count)
    public TextView mUnreadCount;
    @Bind(R.id.view_my_message)
    public View profile_myMsg;
    @Bind(R.id.toolbar)
    public Toolbar toolbar;
    @Bind(R.id.tv_attention)
    public View profile_attention;
    @Bind(R.id.tv_my_post)
    public View profile_post;
    /**
     * Injected in setupActivityComponent; its banner results come back through showMineBanner.
     */
    @Inject
    public UserCenterPresenter mPresenter;
    @Bind(R.id.tv_end_time)
    public TextView mTvVipEndTime;
    @Bind(R.id.tv_openVip)
    public TextView mRechargeVip;
    @Bind(R.id.cl_recharge)
    public View mViewOpenVip;
    @Bind(R.id.iv_usercenter_bg)
    public ImageView mIvUsercenterBg;
    @Bind(R.id.cl_baner)
    public ViewGroup mBanner;
    @Bind(R.id.iv_banner)
    public ImageView mIvBanner;
    @Bind(R.id.tv_teenager_mode)
    public TextView mTvTeenagerMode;
    @Bind(R.id.iv_vip)
    public ImageView mIvVipIcon;
    /**
     * The first defaultFuntionCount children come from the layout; addFuction appends tagged tiles
     * after them and removes only tagged ones.
     */
    @Bind(R.id.fl_fuction)
    public FlexboxLayout mFlFuction;

    /**
     * Epoch millis of the last rebuild that passed the config check; starting at 0 makes the first
     * onResume always pass the one-hour gate, because now minus 0 is far above 3,600,000.
     */
    public long lastAddFuctionTime = 0L;

    /**
     * Count of fixed children at the start of mFlFuction that the removal loop in addFuction never
     * visits.
     */
    public static final int defaultFuntionCount = 5;
    /**
     * Snapshot taken once in configViews; the click handlers read this snapshot, while onResume,
     * showMineBanner and checkTabIndex ask MainActivity.getTeenagerMode() each time, so the two
     * can differ if the mode changes after the views were configured.
     */
    public boolean isTeenagerMode;

    public static UserCenterFragment newInstance() {
        return new UserCenterFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.profile_account;
    }

    @Override
    public void initDatas() {
        // Registration comes first because the sticky subscribers (unread badge, user center
        // refresh, common config) receive any stored event at the moment of registering.
        EventBus.getDefault().register(this);

        // The event argument is not read; the method works only from
        // MainActivity.sAcountInfoResult.
        refreshUserInfo(null);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Fills the @Inject field mPresenter; it must run before attachView or any handler touches
        // the presenter.
        appComponent.inject(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateUnreadMsgStatus(UpdateMyMessageEvent event) {
        if (null != event) {
            // This is a sticky event, so it is also delivered right after registration.
            // lastMessageTime is reset once the badge is shown, so the next delivery hides the
            // badge unless the time has been set again. Counts above 99 show as 99. onResume
            // passes null, which changes nothing.
            if (AppConfig.lastMessageTime > 0) {
                mUnreadCount.setVisibility(View.VISIBLE);
                mUnreadCount.setText(AppConfig.unreadMessageCount > 99 ? 99 + "" : AppConfig.unreadMessageCount + "" + "");
                AppConfig.lastMessageTime = 0;
            } else {
                mUnreadCount.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void showUserInfo(AcountInfoResult bookMisc) {
        if (null == bookMisc) {
            configCPSViews();
            return;
        }

        // Appending the current time as a query parameter makes every request URL different, so
        // Glide cannot serve a cached copy of an avatar the user has just changed.
        Glide.with(mContext).load(bookMisc.data.avatarUrl + "?cc=" + System.currentTimeMillis())
                .transform(new GlideCircleTransform(mContext)).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                // The image arrives asynchronously, so the bound view is checked for null before
                // it is set.
                if (null != iv_user_avatar) {
                    iv_user_avatar.setImageDrawable(resource);
                }
            }
        });
        mUHVUserInfo.setText(bookMisc.data.nickname);
        mIvVipIcon.setVisibility(View.VISIBLE);
        // The level is clamped to 0..7 before the drawable name is built; see getVipIconResId.
        mIvVipIcon.setImageResource(getVipIconResId(mContext, bookMisc.data.vipLevel));
        tv_user_info.setText(R.string.user_center_info3);
        tv_balanceNum.setText(String.format("%s", bookMisc.data.accountInfo.balance));
        tv_djq_count.setText(String.format("%s", bookMisc.data.accountInfo.totalBalance));
        mTvtjpCount.setText(String.format("%s", bookMisc.data.cardInfo.recommendTicketCount));
        // One oversized value shrinks all three counters together so the row keeps a single size;
        // for example a balance of 100000 sets 16sp on all three, while 99999 everywhere keeps
        // 18sp.
        if (bookMisc.data.accountInfo.balance > 99999 || bookMisc.data.accountInfo.totalBalance > 99999
                || bookMisc.data.cardInfo.recommendTicketCount > 99999) {
            // spToPx already converts to pixels, so the unit passed is COMPLEX_UNIT_PX and the
            // size is not scaled a second time.
            tv_balanceNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.spToPx(mContext, 16));
            tv_djq_count.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.spToPx(mContext, 16));
            mTvtjpCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.spToPx(mContext, 16));

        } else {
            tv_balanceNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.spToPx(mContext, 18));
            tv_djq_count.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.spToPx(mContext, 18));
            mTvtjpCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.spToPx(mContext, 18));
        }
        profile_account_avatar_layout.setEnabled(false);
        int vipLevel = bookMisc.data.vipLevel;
        if (vipLevel > 0) {
            String vipLevelText = "VIP" + vipLevel;
        }
        // Type 2 reads the super-member end time and type 1 the ordinary one; any other positive
        // value matches neither inner branch and leaves the previous texts in place.
        int memberType = bookMisc.data.accountInfo.memberType;
        if (memberType > 0) {
            if (memberType == 2) {
                mRechargeVip.setText("超级会员");
                mTvVipEndTime.setText(String.format("到期时间:%s >", DateUtil.formatChineseYmd(bookMisc.data.accountInfo.superMonthEndTimeStemp)));
            } else if (memberType == 1) {
                mRechargeVip.setText("普通会员");
                mTvVipEndTime.setText(String.format("到期时间:%s >", DateUtil.formatChineseYmd(bookMisc.data.accountInfo.commonMonthEndTimeStemp)));
            }
        } else {
            mRechargeVip.setText("成为会员");
            mTvVipEndTime.setText("包月会员书库10万好书免费看 >");
        }
        configCPSViews();//处理CPS未登录情况
    }

    @Override
    public void showMineBanner(UserCenterBannerData resultList) {
        // Teenage mode is checked fresh here, so the banner stays hidden even if data arrives
        // while the mode is on.
        if (MainActivity.getTeenagerMode()) {
            setBannerGone();
            return;
        }
        if (resultList.data != null && resultList.data.size() > 0) {
            final UserCenterBannerData.DataBean dataBean = resultList.data.get(0);
            // When the first item has no cover, the banner's visibility is left as it was rather
            // than hidden.
            if (!TextUtils.isEmpty(dataBean.cover)) {
                Glide.with(mContext).load(dataBean.cover).placeholder(R.drawable.default_cover_h).into(mIvBanner);
                mBanner.setVisibility(View.VISIBLE);
                // The tap opens whatever target the first item carries, parsed by TypeParse.
                ClickThrottles.throttleClick(mBanner, v -> {
                    TypeParse.parseTarget(mContext, dataBean.target);
                });
            }
        } else {
            setBannerGone();
        }
    }

    private void setBannerGone() {
        mBanner.setVisibility(View.GONE);
    }

    @Override
    public void showError(Exception e) {

    }

    @Override
    public void complete() {

    }

    @Override
    public void attachView() {
        // Links the presenter back to this view so its results can be delivered to showUserInfo or
        // showMineBanner.
        mPresenter.attachView(this);
    }

    @Override
    public void configViews() {
        // Read once here; later changes of the mode are seen only by code that calls
        // MainActivity.getTeenagerMode() directly.
        isTeenagerMode = MainActivity.getTeenagerMode();

        mCommonToolbar.inflateMenu(R.menu.well_chosen);
        mCommonToolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.action_search) {
                SearchActivity.startActivity(mContext, "");
            }
            SensorsDataAutoTrackHelper.trackMenuItem(UserCenterFragment.this, item);
            // Returning false reports the menu click as not consumed, after search has been
            // started for the search item.
            return false;
        });
        // The settings view gets a top margin equal to the status bar height, plus an 8dp right
        // margin, so it sits below the status bar when content is laid out behind it.
        int statusBarSize = ScreenUtils.getStatusBarHeight(getContext());
        ConstraintLayout.LayoutParams settingParams = (ConstraintLayout.LayoutParams) profile_setting.getLayoutParams();
        settingParams.setMargins(0, statusBarSize, DensityUtils.dpToPx(mContext, 8), 0);

        mCommonToolbar.setTitle("");
        // Initial header background from the stored config; onRefreshCommonConfigEvent repeats
        // this later from MainActivity.sCommonConfigData.
        refreshBg(StringUtil2.getCommonConfig());

        configCPSViews();
        ClickThrottles.throttleClick(profile_account_avatar_layout, v -> {  //登录
            // Acts only when there is no user id (zero or below); the empty action means only the
            // login step itself matters.
            if (UserSession.getInstance().getUserId() <= 0) {
                ImageHelper.runAfterLogin(mContext, () -> {
                }, 3);
            }
        });

        ClickThrottles.throttleClick(mAccount, v -> { //我的账户
            if (isTeenagerMode) {
                TeenageModeActivity.start(mContext);
                return;
            }
            AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("wode", "wodezhanghu"));
            ImageHelper.runAfterLogin(mContext, () -> startActivity(new Intent(mContext, MyAccountActivity.class)),
                    2);
        });
        ClickThrottles.throttleClick(mCharge, v -> { //充值
            if (isTeenagerMode) {
                TeenageModeActivity.start(mContext);
                return;
            }
            AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("wode", "chongzhi"));
            // The shared map is cleared before the source is put, so entries left by earlier flows
            // do not travel along with this recharge.
            AnalyticsReporter.sharedMapThree.clear();
            AnalyticsReporter.sharedMapThree.put("Source", "PersonalCenter");
            AppSettingsIntents.openRecharge(mContext);
        });
        ClickThrottles.throttleClick(mTvTeenagerMode, v -> TeenageModeActivity.start(mContext));
        ClickThrottles.throttleClick(mViewOpenVip, v -> { //开通会员
            if (isTeenagerMode) {
                TeenageModeActivity.start(mContext);
                return;
            }
            // The three tasks run before the action, and the member type is read inside the
            // action, only once they have finished.
            ImageHelper.runAfterTasks(mContext, () -> {
                if (UserSession.getInstance().getMemberType() == 2) {
                    OpenVipNewActivity.start(mContext, 3);
                } else {
                    OpenVipNewActivity.start(mContext, 2);
                }
            }, new PreLoginTask(mContext, 3), new UserInfoTask(mContext, true),
                    new DeviceUserTask(mContext));
        });

        //签到领券
        ClickThrottles.throttleClick(mTvGiftCenter, v -> {
                    ImageHelper.runAfterTasks(getContext(), () -> {
                        // Unlike most handlers, the teenage mode check here runs inside the
                        // action, after the pre-login and user-info tasks.
                        if (isTeenagerMode) {
                            TeenageModeActivity.start(mContext);
                            return;
                        }
                        // Flag value 1 sends the user to the new-user sign-in screen; any other
                        // value opens the regular sign-in details screen.
                        if (MainActivity.getNewUserFlag() == 1) {
                            SignDetailNewUserActivity.statActivity(getContext());
                        } else {
                            SignDetailsActivity.startSignActivity(getContext(), BookshelfFragmentNew.class.getName());
                        }
                    }, new PreLoginTask(getContext(), 3), new UserInfoTask(getContext(), true));
                }
        );

        ClickThrottles.throttleClick(profile_myMsg, v -> {  //我的消息
            if (isTeenagerMode) {
                TeenageModeActivity.start(mContext);
                return;
            }
            AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("wode", "wodezhanghu"));
            ImageHelper.runAfterLogin(mContext, () -> {
                // The visit time is stored and the badge hidden before the message center opens,
                // so the badge is already gone when the user comes back.
                PreferenceStore.getInstance().putLong("LAST_MSG_TIME", System.currentTimeMillis());
                mUnreadCount.setVisibility(View.INVISIBLE);

                MessageCenterActivityNew.startActivity(mContext);
            });
        });

        ClickThrottles.throttleClick(profile_setting, v -> {    //设置
            // Settings is reachable without login and also in teenage mode.
            AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("wode", "shezhi"));
            SettingActivity.startActivity(mContext);
        });
        //我的游戏入口
        ClickThrottles.throttleClick(profileGameEntry, v -> {
            if (isTeenagerMode) {
                TeenageModeActivity.start(mContext);
                return;
            }
            ImageHelper.runAfterLogin(mContext, () -> WebViewActivity.startActivity(mContext, "http://wan.reader.example/jump/odqju170"));
        });
        ClickThrottles.throttleClick(mClCreationCenter, v -> { //创作中心
            if (isTeenagerMode) {
                TeenageModeActivity.start(mContext);
                return;
            }
            ImageHelper.runAfterLogin(mContext, () -> {
                String url = "https://author.reader.example/h5/";
                // Each link of the config chain is checked for null, and the default author URL is
                // kept unless the config supplies a non-empty one.
                if (MainActivity.sCommonConfigData != null && MainActivity.sCommonConfigData.data != null
                        && MainActivity.sCommonConfigData.data.createBookUrl != null && !TextUtils.isEmpty(MainActivity.sCommonConfigData.data.createBookUrl.url)) {
                    url = MainActivity.sCommonConfigData.data.createBookUrl.url;
                }
                WebViewActivity.startActivity(mContext, url);
            });
        });
        ClickThrottles.throttleClick(profile_fankui, v -> { //客服
            // Customer service opens without login and also in teenage mode.
            WebViewActivity.startActivity(mContext, AppConstants.SERVICE_QQ_URL);
        });

        MenuUtils.disableToolbarLongClicks(toolbar); //去掉toolbar长图标功能

        ClickThrottles.throttleClick(iv_user_avatar, v -> {
            if (isTeenagerMode) {
                TeenageModeActivity.start(mContext);
                return;
            }
            // Editing the profile needs a logged-in user, so it runs through runAfterLogin.
            ImageHelper.runAfterLogin(mContext, () -> EditUserInfoActivity.startActivity(mContext));
        });

        ClickThrottles.throttleClick(ll_djq, v -> { //代金券
            if (isTeenagerMode) {
                TeenageModeActivity.start(mContext);
                return;
            }
            // The coupon list opens without a login check.
            MyCouponListActivity.startActivity(mContext);
        });
        // 点击用户名
        ClickThrottles.throttleClick(mUHVUserInfo, v -> {
            if (isTeenagerMode) {
                TeenageModeActivity.start(mContext);
                return;
            }
            ImageHelper.runAfterLogin(mContext, () -> {
                ImageHelper.runAfterLogin(mContext, () -> EditUserInfoActivity.startActivity(mContext));
            });
        });
        ClickThrottles.throttleClick(mIvVipIcon, v -> {
            if (isTeenagerMode) {
                TeenageModeActivity.start(mContext);
                return;
            }
            // Tapping the VIP icon opens the payment screen directly, without a login check.
            MyPaymentActivity.startMyPaymentActivity(mContext);
        });
        // Sets the game entry's visibility once here; onHiddenChanged repeats it whenever the
        // fragment is shown again.
        configMyGameEntry();
        ClickThrottles.throttleClick(profile_post, v -> { //我的帖子
            if (isTeenagerMode) {
                TeenageModeActivity.start(mContext);
                return;
            }
            MyPostsActivity.startActivity(mContext, 0);
        });
        ClickThrottles.throttleClick(profile_attention, v -> { //我的关注
            if (isTeenagerMode) {
                TeenageModeActivity.start(mContext);
                return;
            }
            AttentionActivity.startActivity(mContext, 0);
        });
    }

    /**
     * 前往用户主页
     */
    @OnClick(R.id.uhv_user_info)
    public void goToUserPage() {
        if (isTeenagerMode) {
            TeenageModeActivity.start(mContext);
            return;
        }
        // The user page is opened with the old uid from UserSession, not the id compared in the
        // other login checks.
        ImageHelper.runAfterLogin(mContext, () -> UserPageActivity.startActivity(mContext, UserSession.getInstance().getOldUid()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Presenter and EventBus are detached here so neither keeps calling into a destroyed
        // fragment.
        if (null != mPresenter) {
            mPresenter.detachView();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // checkTabIndex returns true when this fragment is not the visible tab, and then all of
        // the refresh below is skipped.
        if (checkTabIndex()) return;
        updateUnreadMsgStatus(null);
        // Throttled to once an hour inside addFuction, so most resumes leave the tiles as they
        // are.
        addFuction(StringUtil2.getCommonConfig());

        if (BuildUtils.isLightStatusBarSupported()) {
            StatusBarUtils.setLightStatusBar(getActivity(), true);
        } else {
            // Fallback path sets the fullscreen layout and light status bar flags directly on the
            // decor view.
            getActivity().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        if (!MainActivity.getTeenagerMode()) {
            // The key includes the user id, so each account has its own reminder date; a missing
            // key reads as 0.
            long time = PreferenceStore.getInstance().getLong("last_teenager_mode_reminder_time" + UserSession.getInstance().getUserId(), 0);
            if (!DateUtils2.isSameDay(time)) {
                // The time is written before the dialog is shown, so the reminder appears at most
                // once per calendar day for each user id.
                PreferenceStore.getInstance().putLong("last_teenager_mode_reminder_time" + UserSession.getInstance().getUserId(), System.currentTimeMillis());
                TeenagerModeDialog dialog = new TeenagerModeDialog(getSupportActivity());
                dialog.show();
            }
        } else {
            // In teenage mode no reminder is shown and the banner is hidden on every resume.
            setBannerGone();
        }
    }

    private boolean checkTabIndex() {

        // The cast requires the host activity to be MainActivity.
        MainActivity activity = (MainActivity) getActivity();
        DynamicMenuConfig config = ReaderApplication.dynamicMenuConfig;
        int position;
        if (config != null && config.hasActivityTab()) {
            position = 1;
        } else {
            position = 0;
        }
        // Expected tab index is 2 in teenage mode, 4 when the dynamic menu has an activity tab,
        // else 3; for example no activity tab outside teenage mode gives 3, so the method returns
        // true unless tab 3 is current.
        if (MainActivity.getTeenagerMode()) {
            position = 2;
        } else if (position != 0) {
            position = 4;
        } else {
            position = 3;
        }
        return activity.getCurrentTab() != position;
    }

    /**
     * 更新用户头像
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserInfo(RefreshUserIconEvent refreshUserIconEvent) {
        // Logged-in data goes through showUserInfo; otherwise the header is reset to default
        // avatar, zero counters and the "become a member" texts.
        if (MainActivity.sAcountInfoResult != null) {
            showUserInfo(MainActivity.sAcountInfoResult);
        } else {
            Glide.with(mContext).load(R.drawable.profile_default_avatar).transform(new GlideCircleTransform(mContext)).into(iv_user_avatar);
            mUHVUserInfo.setText(R.string.user_center_info1);
            tv_user_info.setText(R.string.user_center_info2);
            // Re-enabled so the avatar layout's login handler fires while logged out.
            profile_account_avatar_layout.setEnabled(true);
            tv_balanceNum.setText("0");
            tv_djq_count.setText("0");
            mTvtjpCount.setText("0");
            mIvVipIcon.setVisibility(View.GONE);
            mRechargeVip.setText("成为会员");
            mTvVipEndTime.setText("包月会员书库10万好书免费看 >");
            // Both branches end with configCPSViews, so the message entry visibility is
            // recalculated on every profile refresh.
            configCPSViews();
        }
    }

    private void configCPSViews() {
        // The message entry is hidden for a channel user with no bound mobile, or whenever
        // ChannelUtils.isUserLoggedIn() is true; everyone else sees it.
        if ((ChannelUtils.hasChannel() && !UserSession.getInstance().hasMobile()) || ChannelUtils.isUserLoggedIn()) {
            profile_myMsg.setVisibility(View.GONE);
        } else {
            profile_myMsg.setVisibility(View.VISIBLE);
        }
        // 点击给我评论
        ClickThrottles.throttleClick(mVEvaluation, v -> {   //给我评价
            if (isTeenagerMode) {
                TeenageModeActivity.start(mContext);
                return;
            }
            try {
                // The market scheme asks an installed app store to open this app's own package
                // page.
                Uri uri = Uri.parse("market://details?id=" + getContext().getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // NEW_TASK starts the store in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception exception) {
                Logger.e(exception, "");
                DialogHelper.showConfirmDialog(
                        mContext,
                        "给我评价",
                        "您当前未安装应用市场，无法使用该功能",
                        "确定",
                        (dialog, which) -> {
                            dialog.dismiss();
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        },
                        null,
                        null
                );
            }
        });

        ClickThrottles.throttleClick(rl_help, v -> {
            // The help page opens without login and also in teenage mode.
            WebViewActivity.startActivity(mContext, "http://h5.reader.example/app/help/index.html");
        });

    }

    public void setHobbyState(int is_hoby) {

    }

    /**
     * 更新用户喜好状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateHobbyState(UpdateHobbyStateEvent event) {
        setHobbyState(event.mDataBean.is_hoby);

    }

    private void configMyGameEntry() {

        // The game entry is shown unless ADConfig reports the 17Wan game as filtered.
        if (!ADConfig.is17WanGameFiltered()) {
            profileGameEntry.setVisibility(View.VISIBLE);
        } else {
            profileGameEntry.setVisibility(View.GONE);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefreshUserCenterEvent(RefreshUserCenterEvent event) {
        // Only asks the presenter for the banner; the result arrives later through showMineBanner.
        mPresenter.getMineBanner();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefreshCommonConfigEvent(RefreshCommonConfigEvent event) {
        // Reads MainActivity.sCommonConfigData, not anything carried by the event.
        refreshBg(MainActivity.sCommonConfigData);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //隐藏后再回来，重新判断一次是否需要展示我的游戏入口
        if (!hidden && profileGameEntry != null) {
            configMyGameEntry();
        }
    }

    private void refreshBg(CommonConfigData configData) {
        // Any missing link in the config chain leaves the current background untouched.
        if (null == configData || null == configData.data || null == configData.data.clientTopBackground) {
            return;
        }
        // An empty background URL also leaves the header image as it is.
        if (!TextUtils.isEmpty(configData.data.clientTopBackground.userBackground)) {
            ImageLoader2.loadWithPlaceholder(getContext(), configData.data.clientTopBackground.userBackground, R.drawable.bg_mine_header, mIvUsercenterBg);
        }
    }

    private void addFuction(CommonConfigData configData) {
        // Rebuilds the config-driven tiles at most once per hour, which is 60*60*1000 = 3,600,000
        // ms.
        long now = System.currentTimeMillis();
        // 一小时内不重复添加
        if (now - lastAddFuctionTime < 60 * 60 * 1000) return;
        if (null == configData || null == configData.data || null == configData.data.bannerConf || configData.data.bannerConf.size() <= 0) {
            return;
        }
        // The timestamp is set only after the config passes the checks, so a missing config does
        // not start the one-hour wait.
        lastAddFuctionTime = now;
        // Walking backward keeps the indexes valid while views are removed; with 5 fixed children
        // and 3 added tiles it visits indexes 7, 6 and 5 and stops before the fixed ones.
        for (int i = mFlFuction.getChildCount() - 1; i >= defaultFuntionCount; i--) {
            View view = mFlFuction.getChildAt(i);
            // Only views carrying a tag are removed, which marks them as tiles added by an earlier
            // rebuild.
            if (view.getTag() != null) {
                mFlFuction.removeView(view);
            }
        }

        int size = configData.data.bannerConf.size();
        for (int i = 0; i < size; i++) {
            View funtionView = View.inflate(mContext, R.layout.item_fuction_for_user_center, null);
            // The tag marks the view as added here, so the next rebuild can remove it.
            funtionView.setTag("item_fuction_for_user_center" + i);
            ImageView funtionIv = (ImageView) funtionView.findViewById(R.id.iv_function);
            TextView funtionTv = (TextView) funtionView.findViewById(R.id.tv_function);
            CommonConfigData.DataBean.BannerConfDTO bannerConfDTO = configData.data.bannerConf.get(i);
            Glide.with(mContext).load(bannerConfDTO.cover).into(funtionIv);
            funtionTv.setText(bannerConfDTO.title);
            FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, DensityUtils.dpToPx(mContext, 14), 0, 0);
            // A flex basis of 25% gives four tiles per row.
            lp.setFlexBasisPercent(0.25f);
            funtionView.setLayoutParams(lp);
            mFlFuction.addView(funtionView);
            // Each listener captures its own loop item, so every tile opens its own target.
            ClickThrottles.throttleClick(funtionView, (view) -> {
                TypeParse.parseTarget(mContext, bannerConfDTO.target);
            });
        }
    }

    public static int getVipIconResId(Context context, int vipLevel) {
        // The level is clamped to 0..7 and then used to build a drawable name; for example 9 gives
        // icon_temp_vip_7 and -1 gives icon_temp_vip_0.
        if (vipLevel < 0) {
            vipLevel = 0;
        } else if (vipLevel > 7) {
            vipLevel = 7;
        }
        // getIdentifier looks the drawable up by name in this app's package and returns 0 when no
        // such resource exists.
        return context.getResources().getIdentifier("icon_temp_vip_" + vipLevel, "drawable", context.getPackageName());
    }
}
