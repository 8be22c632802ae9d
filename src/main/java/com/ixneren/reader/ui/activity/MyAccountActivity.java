/*
 * Shows the signed-in user's account: cash balance, coupon balance, membership status and counts
 * for several kinds of cards, plus entries that open the related screens. configViews hides some
 * rows depending on channel and login state and wires throttled click handlers. initDatas attaches
 * the presenter and shows a loading dialog, and every onResume asks the presenter for fresh user
 * info when a user id exists. The presenter answers through showUserInfo, complete or showError,
 * and each of these closes the dialog. The latest result is published through a static field of
 * MainActivity and a RefreshUserIconEvent, and a HornSendSuccessEvent that is not canceled closes
 * the screen.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import app.util2.ClickThrottles;
import app.util2.ChannelUtils;
import app.util2.UserSession;
import app.analytics.AnalyticsReporter;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseFullScreenActivity;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.AcountInfoResult;
import com.ixneren.reader.model.base.AccountInfo;
import com.ixneren.reader.model.base.UserCardInfo;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.support.HornSendSuccessEvent;
import com.ixneren.reader.support.RefreshUserIconEvent;
import com.ixneren.reader.ui.contract.MyAccountContract;
import com.ixneren.reader.ui.presenter.MyAccountPresenter;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyAccountActivity extends BaseFullScreenActivity implements
        MyAccountContract.View {
    @Inject
    public MyAccountPresenter mPresenter;
    @Bind(R.id.tv_balanceNum)
    public TextView mBalanceNum;
    @Bind(R.id.tv_couponbalance)
    public TextView mCouponBalance;
    @Bind(R.id.tv_recharge)
    public TextView mRechargeBookMonery;
    @Bind(R.id.rl_consume_history)
    public View mRechargeHistory;
    @Bind(R.id.rl_mycoupon)
    public View mMycoupon;
    @Bind(R.id.tv_month_status)
    public TextView mTvMonthStatus;
    @Bind(R.id.rl_rechargeHistory)
    public View mOrderHistory;
    @Bind(R.id.tv_lottery_balance)
    public TextView mTvRaffleBalance;
    @Bind(R.id.rl_lottery_ticket)
    public RelativeLayout mRlLottery;
    @Bind(R.id.rl_my_kits)
    public RelativeLayout mRlMyKits;
    @Bind(R.id.divider_2)
    public View mViewDivider2;
    @Bind(R.id.tv_mykits_balance)
    public TextView mTvMyKitsBalance;
    @Bind(R.id.divider_3)
    public View mViewDivider3;
    @Bind(R.id.rl_fill_click)
    public RelativeLayout mRLFillClick;
    @Bind(R.id.tv_fill_click_balance)
    public TextView mTvFillClickBalance;
    @Bind(R.id.rl_my_buyBooks)
    public View mRlMyBuyBooks;
    @Bind(R.id.tv_buyBooks_balance)
    public TextView mTvBuyBooksBalance;

    @Bind(R.id.tv_month)
    public TextView tv_month;

    @Bind(R.id.rl_month)
    public ViewGroup rl_month;

    @Bind(R.id.profile_myChange)
    public View mViewExchange;

    @Bind(R.id.tv_month_title)
    public TextView tv_month_title;

    @Bind(R.id.tv_recommend_tickets_count)
    public TextView tv_recommend_tickets_count;

    @Override
    public int getLayoutId() {
        return R.layout.activity_myaccount;
    }

    @Override
    public void configViews() {
        super.configViews();
        // The lottery, fill-check and kits rows and their dividers are hidden when a channel is
        // present and no session is logged in, or when ChannelUtils.isUserLoggedIn() returns true;
        // in every other case they keep their layout visibility.
        if ((ChannelUtils.hasChannel() && !UserSession.getInstance().isLoggedIn())
                || ChannelUtils.isUserLoggedIn()) {
            mRlLottery.setVisibility(View.GONE);
            mRLFillClick.setVisibility(View.GONE);
            mRlMyKits.setVisibility(View.GONE);
            mViewDivider2.setVisibility(View.GONE);
            mViewDivider3.setVisibility(View.GONE);
        }
        // Each entry goes through ClickThrottles, so rapid repeated taps open the target only once
        // per throttle window; the first three entries also send a ButtonClick analytics event
        // before navigating.
        ClickThrottles.throttleClick(mRechargeBookMonery, aVoid -> {
            AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("wode", "zhanghuchongzhi"));
            RechargeActivity.startActivity(mContext);
        });
        ClickThrottles.throttleClick(mMycoupon, aVoid -> {
            AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("wode", "daijinjuanyue"));
            MyCouponListActivity.startActivity(mContext);
        });
        ClickThrottles.throttleClick(mRechargeHistory, aVoid -> {
            AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("wode", "chongzhijilu"));
            OrderAndConsumeRecordActivity.startActivity(mContext);
        });
        ClickThrottles.throttleClick(mOrderHistory, aVoid -> OrderRecordActivity.startActivity(mContext));
        ClickThrottles.throttleClick(mRlLottery, aVoid -> MyLotteryActivity.startActivity(mContext));
        ClickThrottles.throttleClick(mRLFillClick, aVoid -> MyFillCheckActivity.startActivity(MyAccountActivity.this));
        ClickThrottles.throttleClick(mRlMyKits, aVoid -> MyKitsActivity.startActivity(mContext));
        ClickThrottles.throttleClick(mRlMyBuyBooks, aVoid -> PurchaseBookRecordsActivity.start(MyAccountActivity.this));
        // The renew/open button and the surrounding month row lead to different places: the button
        // opens OpenVipNewActivity directly, while the row resolves an internal target string
        // through TypeParse.
        ClickThrottles.throttleClick(tv_month, aVoid -> OpenVipNewActivity.start(mContext, 2));
        ClickThrottles.throttleClick(rl_month, aVoid -> TypeParse.parseTarget(mContext, "kpath://baoyuebs"));
        // The listener is attached even when the entry is hidden below; hiding only removes it
        // from the layout, so the visibility branch must run after this registration.
        ClickThrottles.throttleClick(mViewExchange,
                aVoid -> WebViewActivity.startActivity(mContext, "http://h5.novels.example/coupon/83/receive/"));
        // This is the same condition that hid the card rows above, so the exchange entry is hidden
        // or shown together with them.
        if ((ChannelUtils.hasChannel() && !UserSession.getInstance().isLoggedIn())
                || ChannelUtils.isUserLoggedIn()) {
            mViewExchange.setVisibility(View.GONE);
        } else {
            mViewExchange.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("我的账户");
    }

    @Override
    public void initDatas() {
        // The presenter must be attached before onResume asks it for user info. The dialog opened
        // here is closed by showUserInfo, complete, showError, or by onResume when there is no
        // user id.
        mPresenter.attachView(this);
        showDialog();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void complete() {
        dismissDialog();
    }

    @Override
    public void showError(Exception e) {
        dismissDialog();
    }

    @Override
    public void showUserInfo(AcountInfoResult sAcountInfoResult) {
        // The dialog is dismissed before the null check, so a null result still ends the loading
        // state.
        dismissDialog();
        if (sAcountInfoResult != null) {
            // Publishes the newest account data in a static field of MainActivity, then posts
            // RefreshUserIconEvent so subscribers can redraw from it.
            MainActivity.sAcountInfoResult = sAcountInfoResult;
            EventBus.getDefault().post(new RefreshUserIconEvent());
            // The int is concatenated with an empty string because TextView.setText(int) would
            // treat a bare number as a string resource id.
            mBalanceNum.setText(sAcountInfoResult.data.accountInfo.balance + "");
            // 代金券余额每次都更新，包括0
            int couponNum = sAcountInfoResult.data.accountInfo.totalBalance;
            mCouponBalance.setText(couponNum + "");

            // Any memberType above 0 counts as an active membership and switches both the status
            // label and the button text to the active texts; 0 or a negative value shows the
            // inactive texts.
            if (sAcountInfoResult.data.accountInfo.memberType > 0) {
                mTvMonthStatus.setText("已开通");
                tv_month.setText("立即续费");
            } else {
                tv_month.setText("开通包月");
                mTvMonthStatus.setText("暂未开通");
            }

            // Card counts come from data.cardInfo, while the balances above come from
            // data.accountInfo.
            UserCardInfo cardInfo = sAcountInfoResult.data.cardInfo;
            //抽奖点
            if (cardInfo.choujiangCount >= 0) {
                // Raffle and fill-check counts are written only when not negative. The
                // recommend-ticket count below is always written, including 0. unit_zhang takes
                // one integer, so 3 shows as 3 followed by the unit.
                mTvRaffleBalance.setText(String.format(getString(R.string.unit_zhang),
                        cardInfo.choujiangCount));
            }
            //补签卡
            if (cardInfo.buqianCount >= 0) {
                // A negative count leaves whatever text the view already shows.
                mTvFillClickBalance.setText(String.format(getString(R.string.unit_zhang),
                        cardInfo.buqianCount));
            }
            //推荐票
            tv_recommend_tickets_count.setText(String.format(getString(R.string.unit_zhang),
                    cardInfo.recommendTicketCount));

            //我买的单本的数量
            AccountInfo accountInfo = sAcountInfoResult.data.accountInfo;
            if (accountInfo != null) {
                int count = accountInfo.mySingleBooks;
            }

        }
    }

    /**
     * Delivered on the main thread, so finish() may run directly; a non-canceled event, such as
     * the one MyKitsActivity posts from its empty-view button, closes this screen as well.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishEvent(HornSendSuccessEvent event) {
        if (!event.getCanceled()) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Detaching before super.onDestroy keeps late presenter callbacks from reaching views of a
        // finished activity.
        if (mPresenter != null)
            mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The request repeats on every return to the foreground, so balances refresh after
        // recharging or buying elsewhere. With a user id of 0 or less no request is made, and the
        // dialog shown in initDatas is dismissed here instead.
        if (UserSession.getInstance().getUserId() > 0) {
            mPresenter.getUserInfo(UserSession.getInstance().getUserId());
        } else {
            dismissDialog();
        }
    }
}
