/*
 * Binds the record screen's tab strip, pager and date text to activity fields by looking each up
 * by id in the source, then nulls those same three fields on unbind so the activity drops the view
 * references.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.google.android.material.tabs.TabLayout;

public class OrderAndConsumeRecordActivity$$ViewBinder<T extends OrderAndConsumeRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The tab strip uses the platform id android.R.id.tabs rather than an app resource id, so the
    // layout must declare it under that id.
    view = finder.findRequiredView(source, android.R.id.tabs, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, android.R.id.tabs, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tv_data, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tv_data, "field 'mTvDate'");
  }

  @Override
  public void unbind(T target) {
    target.tabLayout = null;
    target.viewPager = null;
    target.mTvDate = null;
  }
}
