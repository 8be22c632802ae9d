/*
 * Binds four views of DailyReadingActivity's layout to its fields, and unbind clears the same four
 * fields. Each lookup throws if its id is missing or the view has the wrong type, naming the field
 * in the message. The id ll_daily_reading_root is stored in the field mLinearLayout.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class DailyReadingActivity$$ViewBinder<T extends DailyReadingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.tv_read, "field 'tvRead'");
    target.tvRead = finder.castView(view, R.id.tv_read, "field 'tvRead'");
    view = finder.findRequiredView(source, R.id.ll_daily_reading_root, "field 'mLinearLayout'");
    target.mLinearLayout = finder.castView(view, R.id.ll_daily_reading_root, "field 'mLinearLayout'");
  }

  @Override
  public void unbind(T target) {
    target.ivClose = null;
    target.viewpager = null;
    target.tvRead = null;
    target.mLinearLayout = null;
  }
}
