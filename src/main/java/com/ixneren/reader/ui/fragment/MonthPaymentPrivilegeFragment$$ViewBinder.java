/*
 * Binds the swipe-refresh layout and web view of the monthly payment privilege screen and clears
 * both on unbind.
 */
package com.ixneren.reader.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * Binds the @Bind views of MonthPaymentPrivilegeFragment by id, as ButterKnife's processor would.
 */
public class MonthPaymentPrivilegeFragment$$ViewBinder<T extends MonthPaymentPrivilegeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The shared id swiperefreshlayout maps to mSwipeRefreshLayout here. Both lookups are
    // required, so a layout lacking either view fails at bind.
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override
  public void unbind(T target) {
    target.mSwipeRefreshLayout = null;
    target.webView = null;
  }
}
