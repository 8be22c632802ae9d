/*
 * Binds the payment screen's views onto a MyPaymentActivity. bind looks up each view by resource
 * id in source and stores it in the matching field of the target, and unbind sets the same six
 * fields back to null. bind must run before any of these fields is read, and after unbind they are
 * null again.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class MyPaymentActivity$$ViewBinder<T extends MyPaymentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_payment_status, "field 'tv_payment_status'");
    target.tv_payment_status = finder.castView(view, R.id.tv_payment_status, "field 'tv_payment_status'");
    view = finder.findRequiredView(source, R.id.tv_openVip, "field 'tv_openVip'");
    target.tv_openVip = finder.castView(view, R.id.tv_openVip, "field 'tv_openVip'");
    // The two rl_ fields take the plain View, so no castView check runs for them.
    view = finder.findRequiredView(source, R.id.rl_month, "field 'rl_month'");
    target.rl_month = view;
    view = finder.findRequiredView(source, R.id.rl_unmonth, "field 'rl_unmonth'");
    target.rl_unmonth = view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    // Id mvtv feeds the field mengXinTopView; the quoted string names the field, not the id.
    view = finder.findRequiredView(source, R.id.mvtv, "field 'mengXinTopView'");
    target.mengXinTopView = finder.castView(view, R.id.mvtv, "field 'mengXinTopView'");
  }

  @Override
  public void unbind(T target) {
    target.tv_payment_status = null;
    target.tv_openVip = null;
    target.rl_month = null;
    target.rl_unmonth = null;
    target.webView = null;
    target.mengXinTopView = null;
  }
}
