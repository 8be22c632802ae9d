/*
 * Fills 22 view fields of MyAccountActivity from its layout, each found by id and cast to that
 * field's declared type, and nulls the same 22 fields on unbind. Every lookup is required, so the
 * layout must contain every listed id. A missing id stops binding at that field, and the error
 * names the quoted field. bind and unbind list the fields in the same order, so a field added to
 * one is easy to match in the other.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class MyAccountActivity$$ViewBinder<T extends MyAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One View local is reused. Each pair of lines finds the view, then castView turns it into
    // whatever type the target field is declared as. A layout widget of another class therefore
    // fails at that cast rather than later.
    View view;
    view = finder.findRequiredView(source, R.id.tv_balanceNum, "field 'mBalanceNum'");
    target.mBalanceNum = finder.castView(view, R.id.tv_balanceNum, "field 'mBalanceNum'");
    view = finder.findRequiredView(source, R.id.tv_couponbalance, "field 'mCouponBalance'");
    target.mCouponBalance = finder.castView(view, R.id.tv_couponbalance, "field 'mCouponBalance'");
    view = finder.findRequiredView(source, R.id.tv_recharge, "field 'mRechargeBookMonery'");
    target.mRechargeBookMonery = finder.castView(view, R.id.tv_recharge, "field 'mRechargeBookMonery'");
    // mRechargeHistory is the view with id rl_consume_history. The layout is searched by id alone,
    // so changes to this row must follow the id, not the field name.
    view = finder.findRequiredView(source, R.id.rl_consume_history, "field 'mRechargeHistory'");
    target.mRechargeHistory = finder.castView(view, R.id.rl_consume_history, "field 'mRechargeHistory'");
    view = finder.findRequiredView(source, R.id.rl_mycoupon, "field 'mMycoupon'");
    target.mMycoupon = finder.castView(view, R.id.rl_mycoupon, "field 'mMycoupon'");
    view = finder.findRequiredView(source, R.id.tv_month_status, "field 'mTvMonthStatus'");
    target.mTvMonthStatus = finder.castView(view, R.id.tv_month_status, "field 'mTvMonthStatus'");
    // mOrderHistory takes id rl_rechargeHistory. As with mRechargeHistory above, the id decides
    // which row in the layout the field holds.
    view = finder.findRequiredView(source, R.id.rl_rechargeHistory, "field 'mOrderHistory'");
    target.mOrderHistory = finder.castView(view, R.id.rl_rechargeHistory, "field 'mOrderHistory'");
    view = finder.findRequiredView(source, R.id.tv_lottery_balance, "field 'mTvRaffleBalance'");
    target.mTvRaffleBalance = finder.castView(view, R.id.tv_lottery_balance, "field 'mTvRaffleBalance'");
    view = finder.findRequiredView(source, R.id.rl_lottery_ticket, "field 'mRlLottery'");
    target.mRlLottery = finder.castView(view, R.id.rl_lottery_ticket, "field 'mRlLottery'");
    view = finder.findRequiredView(source, R.id.rl_my_kits, "field 'mRlMyKits'");
    target.mRlMyKits = finder.castView(view, R.id.rl_my_kits, "field 'mRlMyKits'");
    // The divider views are bound as fields of their own, so the activity can reach them directly.
    // The field's declared type, not this line, decides the cast.
    view = finder.findRequiredView(source, R.id.divider_2, "field 'mViewDivider2'");
    target.mViewDivider2 = finder.castView(view, R.id.divider_2, "field 'mViewDivider2'");
    view = finder.findRequiredView(source, R.id.tv_mykits_balance, "field 'mTvMyKitsBalance'");
    target.mTvMyKitsBalance = finder.castView(view, R.id.tv_mykits_balance, "field 'mTvMyKitsBalance'");
    view = finder.findRequiredView(source, R.id.divider_3, "field 'mViewDivider3'");
    target.mViewDivider3 = finder.castView(view, R.id.divider_3, "field 'mViewDivider3'");
    view = finder.findRequiredView(source, R.id.rl_fill_click, "field 'mRLFillClick'");
    target.mRLFillClick = finder.castView(view, R.id.rl_fill_click, "field 'mRLFillClick'");
    view = finder.findRequiredView(source, R.id.tv_fill_click_balance, "field 'mTvFillClickBalance'");
    target.mTvFillClickBalance = finder.castView(view, R.id.tv_fill_click_balance, "field 'mTvFillClickBalance'");
    view = finder.findRequiredView(source, R.id.rl_my_buyBooks, "field 'mRlMyBuyBooks'");
    target.mRlMyBuyBooks = finder.castView(view, R.id.rl_my_buyBooks, "field 'mRlMyBuyBooks'");
    view = finder.findRequiredView(source, R.id.tv_buyBooks_balance, "field 'mTvBuyBooksBalance'");
    target.mTvBuyBooksBalance = finder.castView(view, R.id.tv_buyBooks_balance, "field 'mTvBuyBooksBalance'");
    // The quoted text is used only in error messages. The assignment target is what actually
    // binds, so a renamed field needs both changed to keep the messages accurate.
    view = finder.findRequiredView(source, R.id.tv_month, "field 'tv_month'");
    target.tv_month = finder.castView(view, R.id.tv_month, "field 'tv_month'");
    view = finder.findRequiredView(source, R.id.rl_month, "field 'rl_month'");
    target.rl_month = finder.castView(view, R.id.rl_month, "field 'rl_month'");
    // mViewExchange is the view with id profile_myChange. The id prefix differs from the others,
    // and the lookup uses it as written.
    view = finder.findRequiredView(source, R.id.profile_myChange, "field 'mViewExchange'");
    target.mViewExchange = finder.castView(view, R.id.profile_myChange, "field 'mViewExchange'");
    view = finder.findRequiredView(source, R.id.tv_month_title, "field 'tv_month_title'");
    target.tv_month_title = finder.castView(view, R.id.tv_month_title, "field 'tv_month_title'");
    view = finder.findRequiredView(source, R.id.tv_recommend_tickets_count, "field 'tv_recommend_tickets_count'");
    target.tv_recommend_tickets_count = finder.castView(view, R.id.tv_recommend_tickets_count, "field 'tv_recommend_tickets_count'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is cleared here, one for one. A field added to bind without a line
    // here keeps its view after unbind.
    target.mBalanceNum = null;
    target.mCouponBalance = null;
    target.mRechargeBookMonery = null;
    target.mRechargeHistory = null;
    target.mMycoupon = null;
    target.mTvMonthStatus = null;
    target.mOrderHistory = null;
    target.mTvRaffleBalance = null;
    target.mRlLottery = null;
    target.mRlMyKits = null;
    target.mViewDivider2 = null;
    target.mTvMyKitsBalance = null;
    target.mViewDivider3 = null;
    target.mRLFillClick = null;
    target.mTvFillClickBalance = null;
    target.mRlMyBuyBooks = null;
    target.mTvBuyBooksBalance = null;
    target.tv_month = null;
    target.rl_month = null;
    target.mViewExchange = null;
    target.tv_month_title = null;
    target.tv_recommend_tickets_count = null;
  }
}
