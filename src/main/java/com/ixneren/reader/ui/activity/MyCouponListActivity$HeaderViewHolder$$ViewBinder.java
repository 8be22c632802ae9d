/*
 * Binds the coupon-balance and tv_clickCheck TextViews of MyCouponListActivity.HeaderViewHolder,
 * and clears both on unbind. Both ids are searched within the source passed in, so that view must
 * contain them.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class MyCouponListActivity$HeaderViewHolder$$ViewBinder<T extends MyCouponListActivity.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Both lookups are required, so a header layout missing either id fails here and names the
    // field.
    View view;
    view = finder.findRequiredView(source, R.id.tv_coupon_balance, "field 'tv_coupon_balance'");
    target.tv_coupon_balance = finder.castView(view, R.id.tv_coupon_balance, "field 'tv_coupon_balance'");
    view = finder.findRequiredView(source, R.id.tv_clickCheck, "field 'tv_clickCheck'");
    target.tv_clickCheck = finder.castView(view, R.id.tv_clickCheck, "field 'tv_clickCheck'");
  }

  @Override
  public void unbind(T target) {
    // Clearing both fields lets the header's views be released once the holder is unbound.
    target.tv_coupon_balance = null;
    target.tv_clickCheck = null;
  }
}
