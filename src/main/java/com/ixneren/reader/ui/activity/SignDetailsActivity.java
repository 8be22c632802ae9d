/*
 * Shows the daily sign-in page: the injected presenter loads sign data, and getSignData stores it,
 * fills a header chosen by the user flag and fills the welfare list. A tap on a day in the
 * old-user header reaches fillClickListener, which records the day and opens either the card
 * dialog or the kb dialog, depending on bqk_count. A button in that dialog calls fillClickRequest,
 * and the presenter answers through getFillClickData on success or signErrorCodeData on failure.
 * Task-award and refresh events from EventBus reload the data, either at once or on the next
 * onResume.
 */
package com.ixneren.reader.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.util2.ImageHelper;
import app.util2.ClickThrottles;
import app.util2.MessageUtils;
import app.analytics.AnalyticsReporter;
import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.util.DisplayUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseFullScreenActivity;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.DailyPkResult;
import com.ixneren.reader.model.FillClickData;
import com.ixneren.reader.model.GetSignAwardBean;
import com.ixneren.reader.model.TaskFinishData;
import com.ixneren.reader.model.WelfareCenterBean;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.support.RefreshSignDetailEvent;
import com.ixneren.reader.support.RefreshUserInfoEvent;
import com.ixneren.reader.support.RefreshUserSignEvent;
import com.ixneren.reader.support.WelfareCenterTaskEvent;
import com.ixneren.reader.ui.adapter.SignDateAdapter;
import com.ixneren.reader.ui.adapter.WelfareCenterAdapter;
import com.ixneren.reader.ui.contract.UserSignContract;
import com.ixneren.reader.ui.dialog.ReminderWithAdDialog;
import com.ixneren.reader.ui.presenter.UserSignPresnter;
import com.ixneren.reader.view.MySwipeRefreshLayout;
import com.ixneren.reader.view.sign.SignHeaderView;
import com.ixneren.reader.view.sign.SignNewUser7DayHeaderView;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view, receiving every sign, fill, task and daily result, and as the
 * listener for fill taps coming from the sign header.
 */
public class SignDetailsActivity extends BaseFullScreenActivity implements UserSignContract.View, SignDateAdapter.OnFillClickListener {


    /**
     * Filled by setupActivityComponent, attached in initDatas and detached in onDestroy; every
     * network request on this page goes through it.
     */
    @Inject
    public UserSignPresnter userSignPresnter;

    @Bind(R.id.rl_root)
    public RelativeLayout rl_root;
    @Bind(R.id.recyclerView)
    public RecyclerView recyclerView;
    @Bind(R.id.swiperefreshlayout)
    public MySwipeRefreshLayout swiperefreshlayout;
    @Bind(R.id.tv_toolbar_right)
    public TextView mTvRight;

    /**
     * Only one of the two headers is created, chosen by mCurrentUserFlag, and the other stays
     * null, so getSignData null-checks both.
     */
    public SignHeaderView mSignHeaderView;
    public SignNewUser7DayHeaderView mSignNewUser7DayHeaderView;

    public WelfareCenterAdapter mWelfareCenterAdapter;

    /**
     * Read in initDatas; 3 counts as old user and 2 as new user. With any other value configViews
     * adds no header.
     */
    public int mCurrentUserFlag;

    /**
     * The last response from getSignData. The toolbar right button, setSignDialog and showKbDialog
     * all read it, so it is null until the first load returns.
     */
    public WelfareCenterBean data;

    /**
     * Intent extra keys, written by startSignFillCheckActivity and read back in initDatas.
     */
    public static final String BQK_CARD_ID = "card_id";
    public static final String BQK_CARD_FLAG_ID = "card_flag_id";

    /**
     * Kept as fields so dismissAllDialog can close the card and kb dialogs; buyBuilder and
     * showCardBuilder are reused, while showKbbuilder is rebuilt on every open.
     */
    public Dialog buyBuilder;

    public Dialog showCardBuilder;
    public Dialog showKbbuilder;

    /**
     * Copied from signInfo on every load; when it is above 0, fillClickListener offers the card
     * dialog instead of the kb dialog.
     */
    public int bqk_count = 0;
    /**
     * Taken from the launch intent and sent with every fill request; both are reset to 0 after a
     * successful fill.
     */
    public int card_id = 0;
    public int card_flag_id = 0;

    /**
     * Date of the last tapped day; it stays 0 until a day is tapped, and fillClickRequest refuses
     * to send while it is 0.
     */
    public int fillClickDay;

    /**
     * Set by receiveTaskAward when the event carries no task, and consumed once in onResume.
     */
    public boolean mRefreshOnResume = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_details;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Fills userSignPresnter; onRefresh and onDestroy still null-check it.
        appComponent.inject(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields rl_root, recyclerView, swiperefreshlayout and mTvRight, which
        // configViews and initDatas use directly.
        ButterKnife.bind(this);
    }

    @Override
    public void configViews() {
        super.configViews();
        //sign这个页面不使用fitsSystemWindow
        rl_root.setFitsSystemWindows(false);

        // Opens SignGiftActivity with the loaded sign info; until the first response arrives data
        // is null and taps do nothing.
        ClickThrottles.throttleClick(mTvRight, o -> {
            if (data != null && data.data != null) {
                SignGiftActivity.start(SignDetailsActivity.this, data.data.signInfo);
            }
        });

        // Created only once, so a repeated configViews keeps the same adapter and its headers.
        if (mWelfareCenterAdapter == null) {
            mWelfareCenterAdapter = new WelfareCenterAdapter(SignDetailsActivity.this);
        }

        // Turns off item animations, so notifyItemChanged in showDailyPkInfo redraws the row in
        // place.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        // mCurrentUserFlag must already hold 2 or 3 here; otherwise no header is added and
        // getSignData has no header to fill.
        if (isOldUser()) {//老用户
            mSignHeaderView = new SignHeaderView(this);
            // Day taps inside the old-user header come back to fillClickListener.
            mSignHeaderView.setCallBack(SignDetailsActivity.this::fillClickListener);
            mWelfareCenterAdapter.addHeader(new BaseRecyclerAdapter.HeaderViewCreator() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    return mSignHeaderView;
                }

                @Override
                public void onBindView(View headerView) {
                }
            });
        } else if (isNewUser()) {//新用户
            // New users get no gift button, and the toolbar is forced visible.
            mTvRight.setVisibility(View.GONE);
            mCommonToolbar.setVisibility(View.VISIBLE);
            mSignNewUser7DayHeaderView = new SignNewUser7DayHeaderView(this);
            mWelfareCenterAdapter.addHeader(new BaseRecyclerAdapter.HeaderViewCreator() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    return mSignNewUser7DayHeaderView;
                }

                @Override
                public void onBindView(View headerView) {
                }
            });
        }

         /* RecyclerView监听上下滑动*/
        mScrollDis = 0;
        // Fades the toolbar background from transparent to solid orange over the first 400 px of
        // scroll.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                boolean isSlidingUpward = recyclerView.canScrollVertically(1);     // 能向下移动 -- 上划
                boolean isSlidingDown = recyclerView.canScrollVertically(-1);     // 能向上移动 -- 下划
                // At the very top the running sum is reset to 0, so the toolbar is fully
                // transparent there whatever the summed dy says.
                if (!isSlidingDown) {//下划不可以了，也就是最顶端
                    mScrollDis = 0;
                    float mSwipeAlpha = mScrollDis / 400f;
                    if (mSwipeAlpha < 0) {
                        mSwipeAlpha = 0;
                    } else if (mSwipeAlpha > 1) {
                        mSwipeAlpha = 1;
                    }

                    int alpha = (int) (255 * mSwipeAlpha);
                    mCommonToolbar.setBackgroundColor(Color.argb(alpha, 244, 155, 93));
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // mScrollDis is the sum of all dy, and the ratio is clamped to 0..1; for example
                // 200 px gives 0.5 and alpha 127, 600 px gives 1.5 clamped to 1 and alpha 255, and
                // a negative sum gives alpha 0.
                mScrollDis += dy;
                float mSwipeAlpha = mScrollDis / 400f;
                if (mSwipeAlpha < 0) {
                    mSwipeAlpha = 0;
                } else if (mSwipeAlpha > 1) {
                    mSwipeAlpha = 1;
                }

                int alpha = (int) (255 * mSwipeAlpha);
                mCommonToolbar.setBackgroundColor(Color.argb(alpha, 244, 155, 93));
            }

        });
        recyclerView.setAdapter(mWelfareCenterAdapter);
        // First load, fired only after the adapter is attached so results have somewhere to go.
        onRefresh();
    }

    /**
     * Running vertical scroll offset in px; it drives the toolbar alpha and is reset in
     * configViews and whenever the list reaches the top.
     */
    public int mScrollDis;

    @Override
    public void initDatas() {
        // Loading dialog, closed again by complete, showError or getSignData.
        showDialog();
        // This flag decides the header in configViews and the message format in
        // openSignSuccessDialog.
        mCurrentUserFlag = MainActivity.getNewUserFlag();

        // When launched through startSignActivity there are no extras, so both default to 0.
        card_id = getIntent().getIntExtra(BQK_CARD_ID, 0);
        card_flag_id = getIntent().getIntExtra(BQK_CARD_FLAG_ID, 0);

        // Must be attached before any presenter call so its results reach this view;
        // pull-to-refresh runs the same onRefresh.
        userSignPresnter.attachView(this);

        swiperefreshlayout.setOnRefreshListener(() -> onRefresh());
    }

    /**
     * Results arrive asynchronously in getSignData or showError; the null check keeps it from
     * failing if injection has not run.
     */
    private void onRefresh() {
        if (userSignPresnter != null) {
            userSignPresnter.getSignData();
        }
    }

    private boolean isNewUser() {
        return mCurrentUserFlag == 2;
    }

    private boolean isOldUser() {
        return mCurrentUserFlag == 3;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is detached after the adapter is torn down, so no further view callbacks
        // reach this page.
        mWelfareCenterAdapter.onDestroy();
        if (userSignPresnter != null) {
            userSignPresnter.detachView();
        }
    }

    @Override
    public void complete() {
        // Stops both the loading dialog and the pull-to-refresh spinner; showError does the same
        // without showing any message.
        dismissDialog();
        swiperefreshlayout.setRefreshing(false);
    }

    @Override
    public void showError(Exception e) {
        dismissDialog();
        swiperefreshlayout.setRefreshing(false);
    }

    @Override
    public void getSignData(WelfareCenterBean data) {
        this.data = data;
        bqk_count = data.data.signInfo.bqk_count;
        // Has to run after the field assignment above, because setSignDialog reads this.data and
        // not the parameter.
        setSignDialog();

        if (mSignHeaderView != null) {
            mSignHeaderView.setHeadData(data.data);
        }

        if (mSignNewUser7DayHeaderView != null) {
            mSignNewUser7DayHeaderView.setHeadData(data.data);
        }

        // Changing the adapter while RecyclerView is computing a layout throws
        // IllegalStateException, so in that case the update is retried after 500 ms using the
        // captured data.
        if (recyclerView.isComputingLayout()) {
            recyclerView.postDelayed(() -> {
                mWelfareCenterAdapter.clear();
                mWelfareCenterAdapter.addAll(data.welfareItems);
                dismissDialog();
            }, 500);
        } else {
            mWelfareCenterAdapter.clear();
            mWelfareCenterAdapter.addAll(data.welfareItems);
            dismissDialog();
        }

    }

    /**
     * Shows the success dialog only when day_coupon is 1, and at most once for the life of the
     * activity, because mReminderWithAdDialog stays set after the first show.
     */
    private void setSignDialog() {
        /*
         *  判断此次签到是否有弹窗提醒
         * @variable day_coupon int 1 签到获取代金券成功
         */
        if (data != null && mReminderWithAdDialog == null) {
            if (data.data.signInfo.sign.day_coupon == 1) {
                openSignSuccessDialog(data);
                EventBus.getDefault().post(new RefreshUserInfoEvent());
            }
        }
    }

    /**
     * Once set, it blocks every later success dialog from setSignDialog.
     */
    public ReminderWithAdDialog mReminderWithAdDialog;

    /**
     * 弹出签到领取成功弹窗
     */
    private void openSignSuccessDialog(WelfareCenterBean bean) {
        mReminderWithAdDialog = new ReminderWithAdDialog(SignDetailsActivity.this);
        mReminderWithAdDialog.show();
        mReminderWithAdDialog.setTitle("签到成功！");
        SpannableStringBuilder messageContent = new SpannableStringBuilder();
        if (bean != null) {
            if (isOldUser()) {//老用户
                messageContent.append("获得 ");
                // The start is taken before the number is appended, so addNumberSpan styles only
                // the number and not the suffix.
                int start_index = messageContent.length();
                messageContent.append(String.valueOf(bean.data.signInfo.sign.count));
                addNumberSpan(messageContent, start_index);
                messageContent.append(" 代金券");
            } else if (isNewUser()) {/*新用户*/
                boolean isFirst = true;
                // Without a valid prize nothing is appended, and the dialog gets an empty message.
                if (bean.data.signInfo.sign.hasValidPrize()) {
                    for (WelfareCenterBean.Prize prize : bean.data.signInfo.sign.prize) {
                        String suffix = "";
                        switch (prize.type) {
                            case 1:
                                suffix = " 代金券";
                                break;
                            case 2:
                                suffix = " 天普通会员";
                                break;
                            case 3:
                                suffix = " 天超级会员";
                                break;
                            case 4:
                                suffix = " K币";
                                break;
                            case 5:
                                suffix = " 次抽奖机会";
                                break;
                            case 6:
                                suffix = " 张补签卡";
                                break;
                            case 7:
                                suffix = " 分现金";
                                break;
                            default:
                                break;
                        }
                        if (!isFirst) {
                            messageContent.append("，");
                        } else {
                            messageContent.append("获得 ");
                        }
                        int start_index = messageContent.length();
                        messageContent.append(String.valueOf(prize.num));
                        addNumberSpan(messageContent, start_index);
                        messageContent.append(suffix);
                        isFirst = false;
                    }
                }

            }
        }
        mReminderWithAdDialog.setMessage(messageContent);
        mReminderWithAdDialog.setConfirmText("好的");
        if (bean != null) {
            if (bean.data.hasDialogRecommend()) {
                // Only entry 0 of dialogRecommend is used.
                mReminderWithAdDialog.setAdInfo(bean.data.dialogRecommend.get(0).img, bean.data.dialogRecommend.get(0).target);
            } else if (bean.data.hasValidVideoInfo()) {
                mReminderWithAdDialog.setAdInfo(bean.data.videoInfo.icon, bean.data.videoInfo.buttonTarget);
            }
        }
        mReminderWithAdDialog.setCallBack(new ReminderWithAdDialog.CallBack() {
            @Override
            public void ok() {

            }

            @Override
            public void close() {

            }

            @Override
            public void adClick(String url) {
                // Only an ad tap acts; TypeParse turns the target string into navigation, while ok
                // and close add nothing.
                TypeParse.parseTarget(SignDetailsActivity.this, url);
            }
        });
    }

    @Override
    public void getSignAwardData(GetSignAwardBean getSignAwardBean, int sign_type) {

    }

    @Override
    public void getFillClickData(FillClickData fillClickData) {
        dismissAllDialog();
        // Only status code 0 counts as success. Otherwise the dialogs have already been closed
        // above and nothing else is shown.
        if (fillClickData.status.code == 0) {
            // Cleared so later fills from this page send 0 for both and do not reuse the card
            // passed at launch.
            card_id = 0;
            card_flag_id = 0;
            showFillClickSuccessDialog(fillClickData);
            // Reloads the page and tells other listeners, through RefreshUserSignEvent, that the
            // sign state changed.
            userSignPresnter.getSignData();
            EventBus.getDefault().post(new RefreshUserSignEvent());
        }
    }

    /**
     * Closes only the card and kb dialogs; the buy dialog and the success dialog are left as they
     * are.
     */
    public void dismissAllDialog() {
        if (showCardBuilder != null && showCardBuilder.isShowing()) {
            showCardBuilder.dismiss();
        }
        if (showKbbuilder != null && showKbbuilder.isShowing()) {
            showKbbuilder.dismiss();
        }
    }

    @Override
    public void signErrorCodeData(ApiException apiException) {
        dismissDialog();
        dismissAllDialog();
        // Code 31104 opens the buy dialog; any other code shows the exception's display message.
        switch (apiException.getCode()) {
            case 31104:
                showFillClickFailedDialog();
                break;
            default:
                MessageUtils.showMessageInActivity(TAG, apiException.getDisplayMessage());
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    private void showCardDialog() {
        if (showCardBuilder == null) {
            showCardBuilder = new Dialog(this, R.style.dialog_noboder);
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_fillclick_card, null);
        TextView tv_card_count = view.findViewById(R.id.tv_card_count);
        tv_card_count.setText("您当前有" + (bqk_count) + "张补签卡,是否立即补签?");
        TextView fillclickButton = view.findViewById(R.id.tv_card_fillclick);
        View iv_close = view.findViewById(R.id.iv_close);
        showCardBuilder.setCancelable(true);
        showCardBuilder.setCanceledOnTouchOutside(true);
        // 设置布局
        showCardBuilder.setContentView(view);
        Window window = showCardBuilder.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // 设置显示位置
        window.setGravity(Gravity.CENTER);
        // 设置宽
        Rect rect = new Rect();
        View decorView = window.getDecorView();
        decorView.getWindowVisibleDisplayFrame(rect);
        // The width is set to the full display width, and the transparent background below lets
        // the layout draw its own shape.
        params.width = getWindowManager().getDefaultDisplay().getWidth();
        // 设置背景透明
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
        showCardBuilder.show();

        ClickThrottles.throttleClick(fillclickButton, o -> {
            AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("签到页", "使用补签卡"));
            // fillClickRequest closes this dialog itself through dismissAllDialog before sending.
            fillClickRequest("card");
        });
        ClickThrottles.throttleClick(iv_close, viewInvoked -> {
            AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("签到页", "取消补签"));
            showCardBuilder.dismiss();
        });
    }

    /**
     * Unlike the other dialogs, the buy button leaves this dialog open while RechargeActivity
     * starts; only the close icon or an outside tap closes it.
     */
    private void showFillClickFailedDialog() {
        if (buyBuilder == null) {
            buyBuilder = new Dialog(this, R.style.dialog_noboder);
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_fillclick_buy, null);
        TextView buyButton = view.findViewById(R.id.tv_gotoBuy);
        View iv_close = view.findViewById(R.id.iv_close);
        buyBuilder.setCancelable(true);
        buyBuilder.setCanceledOnTouchOutside(true);
        // 设置布局
        buyBuilder.setContentView(view);
        Window window = buyBuilder.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // 设置显示位置
        window.setGravity(Gravity.CENTER);
        // 设置宽
        Rect rect = new Rect();
        View decorView = window.getDecorView();
        decorView.getWindowVisibleDisplayFrame(rect);
        params.width = getWindowManager().getDefaultDisplay().getWidth();
        // 设置背景透明
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
        buyBuilder.show();

        ClickThrottles.throttleClick(buyButton, o -> {
            AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("签到页", "补签充值"));
            RechargeActivity.startActivity(SignDetailsActivity.this);
        });

        ClickThrottles.throttleClick(iv_close, viewInvoked -> {
            buyBuilder.dismiss();
        });

    }

    /**
     * 补签成功后的弹框
     */
    private void showFillClickSuccessDialog(FillClickData fillClickData) {
        final Dialog builder = new Dialog(this, R.style.dialog_noboder);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_fillclick_succ, null);

        TextView tv_djq_count = view.findViewById(R.id.tv_djq_count);
        tv_djq_count.setText("恭喜您补签成功,您已获得" + fillClickData.data.content + "代金券");

        TextView tv_fillclicksucc_date = view.findViewById(R.id.tv_fillclicksucc_date);
        tv_fillclicksucc_date.setText("补签日期: " + fillClickData.data.date);

        View iv_close = view.findViewById(R.id.iv_close);

        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        // 设置布局
        builder.setContentView(view);
        Window window = builder.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // 设置显示位置
        window.setGravity(Gravity.CENTER);
        // 设置宽
        Rect rect = new Rect();
        View decorView = window.getDecorView();
        decorView.getWindowVisibleDisplayFrame(rect);
        params.width = getWindowManager().getDefaultDisplay().getWidth();
        // 设置背景透明
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
        builder.show();

        ClickThrottles.throttleClick(iv_close, viewInvoked -> {
            builder.dismiss();
        });
    }

    //点击补签
    @Override
    public void fillClickListener(WelfareCenterBean.SignInfoDate date) {
        // Choice of dialog: with bqk_count 2 the card dialog opens, and with 0 the kb dialog
        // opens.
        AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("签到页", "补签按钮"));
        if (bqk_count > 0) {
            showCardDialog();
        } else {
            showKbDialog();
        }

        // Stored after the dialog opens; this is safe because the request reads it only when a
        // dialog button is tapped, and a date of 0 makes fillClickRequest do nothing.
        fillClickDay = date.date;
    }

    @SuppressLint("SetTextI18n")
    private void showKbDialog() {
        showKbbuilder = new Dialog(this, R.style.dialog_noboder);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_fillclick_kb, null);
        TextView tv_kb_fillclick = view.findViewById(R.id.tv_kb_fillclick);
        TextView tv_getCardCount = view.findViewById(R.id.tv_getCardCount);
        tv_kb_fillclick.setText(data.data.signInfo.card_money + "K币补签");
        View iv_close = view.findViewById(R.id.iv_close);
        showKbbuilder.setCancelable(true);
        showKbbuilder.setCanceledOnTouchOutside(true);
        // 设置布局
        showKbbuilder.setContentView(view);
        Window window = showKbbuilder.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // 设置显示位置
        window.setGravity(Gravity.CENTER);
        // 设置宽
        Rect rect = new Rect();
        View decorView = window.getDecorView();
        decorView.getWindowVisibleDisplayFrame(rect);
        params.width = getWindowManager().getDefaultDisplay().getWidth();
        // 设置背景透明
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
        showKbbuilder.show();

        ClickThrottles.throttleClick(tv_kb_fillclick, o -> {
            showKbbuilder.dismiss();
            AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("签到页", "KB补签"));
            fillClickRequest("kb");
        });
        ClickThrottles.throttleClick(tv_getCardCount, o -> {
            showKbbuilder.dismiss();
            AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("签到页", "获得补签卡"));
            ActivityCenterActivity.start(mContext);
        });
        ClickThrottles.throttleClick(iv_close, viewInvoked -> {
            showKbbuilder.dismiss();
        });
    }

    public void fillClickRequest(String btype) {
        // With an empty type or no chosen day this silently does nothing. Otherwise it closes the
        // open fill dialogs, shows the loading dialog and waits for getFillClickData or
        // signErrorCodeData.
        if (!TextUtils.isEmpty(btype) && fillClickDay != 0) {
            dismissAllDialog();
            showDialog();
            userSignPresnter.getFillClick(btype, fillClickDay, card_id, card_flag_id);
        }
    }

    /**
     * Starts the page only after the login check in ImageHelper.runAfterLogin; no card extras are
     * added, so card_id and card_flag_id stay 0.
     */
    public static void startSignActivity(Context context, final String source) {
        ImageHelper.runAfterLogin(context, () -> {
            context.startActivity(new Intent(context, SignDetailsActivity.class));
        });
    }

    /**
     * Starts the page with a specific card, whose ids are later sent with fill requests; no login
     * wrapper is applied here.
     */
    public static void startSignFillCheckActivity(Context context, int cardId, int cardFlagId) {
        Intent intent = new Intent(context, SignDetailsActivity.class);
        intent.putExtra(BQK_CARD_ID, cardId);
        intent.putExtra(BQK_CARD_FLAG_ID, cardFlagId);
        context.startActivity(intent);
    }

    @Override
    public void showTaskAward(TaskFinishData data, WelfareCenterBean.Task task) {
        // After an award is claimed, the whole page is reloaded so task states stay current.
        MessageUtils.showMessage("领取成功");
        onRefresh();
    }

    @Override
    public void showDailyPkInfo(DailyPkResult dailyStake) {
        // Updates only the first item of type 5. Its adapter position is offset by the header
        // count, so with one header, list index 2 becomes position 3. An empty or null list
        // changes nothing.
        List<WelfareCenterBean.WelfareItem> welfareItems = mWelfareCenterAdapter.getRealAllData();
        if (welfareItems != null && welfareItems.size() > 0) {
            for (int i = 0; i < welfareItems.size(); i++) {
                WelfareCenterBean.WelfareItem item = welfareItems.get(i);
                if (item.type == 5) {
                    item.dailyStake = dailyStake;
                    mWelfareCenterAdapter.notifyItemChanged(i + mWelfareCenterAdapter.getHeaderCount());
                    break;
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveTaskAward(WelfareCenterTaskEvent event) {
        // With a task, the award is requested at once; without one, the refresh is deferred to the
        // next onResume.
        if (event.task != null) {
            showDialog();
            userSignPresnter.getTaskAward(event.task);
        } else {
            mRefreshOnResume = true;
        }
    }

    /**
     * Styles the text from start_end to the current end, so it must be called right after the
     * number is appended and before the suffix. The exclusive flags keep text appended later from
     * inheriting the red, 20 dp, bold style.
     */
    private void addNumberSpan(SpannableStringBuilder spannableStringBuilder, int start_end) {
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.sw_on_red)), start_end, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(DisplayUtils.dpToPx(getApplicationContext(), 20)), start_end, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置字体大小
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), start_end, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置字体样式
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mRefreshOnResume) {
            // The flag is cleared before refreshing, so several deferred events collapse into a
            // single reload.
            mRefreshOnResume = false;
            onRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshSignDetail(RefreshSignDetailEvent event) {
        // Delivered on the main thread, so the reload starts immediately.
        onRefresh();
    }
}
