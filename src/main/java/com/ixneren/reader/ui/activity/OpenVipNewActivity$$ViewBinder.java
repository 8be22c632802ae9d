/*
 * Connects the tab layout, view pager and title text view of an OpenVipNewActivity to its fields
 * through ButterKnife. bind finds each required view by resource id and casts it to the field's
 * type, passing the field name for error reporting. unbind sets all three fields back to null and
 * must cover exactly the fields that bind sets.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.google.android.material.tabs.TabLayout;

public class OpenVipNewActivity$$ViewBinder<T extends com.ixneren.reader.ui.activity.OpenVipNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tablayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tablayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tv_springsale_title, "field 'mTvSpringSale'");
    target.mTvSpringSale = finder.castView(view, R.id.tv_springsale_title, "field 'mTvSpringSale'");
  }

  @Override
  public void unbind(T target) {
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mTvSpringSale = null;
  }
}
