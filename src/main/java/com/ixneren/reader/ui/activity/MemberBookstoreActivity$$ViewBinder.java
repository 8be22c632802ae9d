package com.ixneren.reader.ui.activity;

import android.view.View;
import android.widget.ImageView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class MemberBookstoreActivity$$ViewBinder<T extends MemberBookstoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.recyclerView, "field 'mViewPager'");
    view = finder.findRequiredView(source, android.R.id.tabs, "field 'mTabs'");
    target.mTabs = finder.castView(view, android.R.id.tabs, "field 'mTabs'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
  }

  @Override
  public void unbind(T target) {
    target.mViewPager = null;
    target.mTabs = null;
    target.mIvBack = null;
  }
}
