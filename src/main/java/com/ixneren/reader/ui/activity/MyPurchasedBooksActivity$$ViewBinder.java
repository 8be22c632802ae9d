/*
 * Binds the refresh layout and list view of the purchased-books screen onto a
 * MyPurchasedBooksActivity, and unbind sets both fields back to null so the activity stops holding
 * those views.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class MyPurchasedBooksActivity$$ViewBinder<T extends MyPurchasedBooksActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails here, before rv_rcView is looked up.
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
    target.swiperefreshlayout = finder.castView(view, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
    view = finder.findRequiredView(source, R.id.rv_rcView, "field 'rv_rcView'");
    target.rv_rcView = finder.castView(view, R.id.rv_rcView, "field 'rv_rcView'");
  }

  @Override
  public void unbind(T target) {
    target.swiperefreshlayout = null;
    target.rv_rcView = null;
  }
}
