/*
 * Binds dailyPkView of WelfareCenterAdapter.DailyPkViewHolder to the root_daily_pk view, throwing
 * if the row lacks it, and sets the field back to null on unbind.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class WelfareCenterAdapter$DailyPkViewHolder$$ViewBinder<T extends WelfareCenterAdapter.DailyPkViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.root_daily_pk, "field 'dailyPkView'");
    target.dailyPkView = finder.castView(view, R.id.root_daily_pk, "field 'dailyPkView'");
  }

  @Override
  public void unbind(T target) {
    target.dailyPkView = null;
  }
}
