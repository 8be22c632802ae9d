/*
 * Binds the views of an OrderBookFragment's layout to its eleven view fields, and clears them
 * again. bind finds each view by resource id in the source, casts it to the field's declared type
 * and stores it on the target. unbind sets the same eleven fields back to null, so they hold
 * usable views only between a bind and the following unbind.
 */
package com.ixneren.reader.ui.dialog.order.single;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class OrderBookFragment$$ViewBinder<T extends OrderBookFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails at once when an id is absent from the source, rather than leaving a
   * null field. The quoted text names the field in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field tv_read_price is filled from the view with id tv_real_price, so the id and the
    // field name differ here.
    view = finder.findRequiredView(source, R.id.tv_real_price, "field 'tv_read_price'");
    // castView returns the view typed as whatever tv_read_price is declared as. The same
    // description string appears in the error if the view has a different type.
    target.tv_read_price = finder.castView(view, R.id.tv_real_price, "field 'tv_read_price'");
    view = finder.findRequiredView(source, R.id.tv_original_price, "field 'tv_original_price'");
    target.tv_original_price = finder.castView(view, R.id.tv_original_price, "field 'tv_original_price'");
    view = finder.findRequiredView(source, R.id.tv_discount_order, "field 'tv_discount_order'");
    target.tv_discount_order = finder.castView(view, R.id.tv_discount_order, "field 'tv_discount_order'");
    view = finder.findRequiredView(source, R.id.tv_discount_info, "field 'tv_discount_info'");
    target.tv_discount_info = finder.castView(view, R.id.tv_discount_info, "field 'tv_discount_info'");
    view = finder.findRequiredView(source, R.id.tv_discount, "field 'tv_discount'");
    target.tv_discount = finder.castView(view, R.id.tv_discount, "field 'tv_discount'");
    // cb_cash_coupon follows the same find-then-cast pattern. A layout view of another class fails
    // in castView here instead of later in the fragment.
    view = finder.findRequiredView(source, R.id.cb_cash_coupon, "field 'cb_cash_coupon'");
    target.cb_cash_coupon = finder.castView(view, R.id.cb_cash_coupon, "field 'cb_cash_coupon'");
    view = finder.findRequiredView(source, R.id.tv_confirm_buy, "field 'tv_confirm_buy'");
    target.tv_confirm_buy = finder.castView(view, R.id.tv_confirm_buy, "field 'tv_confirm_buy'");
    view = finder.findRequiredView(source, R.id.tv_coupon_count, "field 'tv_coupon_count'");
    target.tv_coupon_count = finder.castView(view, R.id.tv_coupon_count, "field 'tv_coupon_count'");
    view = finder.findRequiredView(source, R.id.tv_coupon_intro, "field 'tv_coupon_intro'");
    target.tv_coupon_intro = finder.castView(view, R.id.tv_coupon_intro, "field 'tv_coupon_intro'");
    view = finder.findRequiredView(source, R.id.tv_money_left, "field 'tv_money_left'");
    target.tv_money_left = finder.castView(view, R.id.tv_money_left, "field 'tv_money_left'");
    view = finder.findRequiredView(source, R.id.iv_acount_refresh, "field 'iv_acount_refresh'");
    target.iv_acount_refresh = finder.castView(view, R.id.iv_acount_refresh, "field 'iv_acount_refresh'");
  }

  /**
   * Nulling every field bound above drops the target's references to these views, so it does not
   * keep the released view hierarchy reachable.
   */
  @Override public void unbind(T target) {
    target.tv_read_price = null;
    target.tv_original_price = null;
    target.tv_discount_order = null;
    target.tv_discount_info = null;
    target.tv_discount = null;
    target.cb_cash_coupon = null;
    target.tv_confirm_buy = null;
    target.tv_coupon_count = null;
    target.tv_coupon_intro = null;
    target.tv_money_left = null;
    target.iv_acount_refresh = null;
  }
}
