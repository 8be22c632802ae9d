/*
 * Binds seven views of the discover screen and clears all seven on unbind: the coordinator, app
 * bar, banner, indicator, view pager, swipe-refresh layout and write-post icon. No click handler
 * is bound here, so any click handling for the icon lies outside this binder.
 */
package com.ixneren.reader.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * Binds the @Bind views of DiscoverMainFragment by id, as ButterKnife's processor would.
 */
public class DiscoverMainFragment$$ViewBinder<T extends DiscoverMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The icon with id iv_write_post lands in mIvCreatePost; because the id and the field name
    // differ, search for both when tracing it.
    view = finder.findRequiredView(source, R.id.iv_write_post, "field 'mIvCreatePost'");
    target.mIvCreatePost = finder.castView(view, R.id.iv_write_post, "field 'mIvCreatePost'");
    view = finder.findRequiredView(source, R.id.main_content, "field 'mCoordinatorLayout'");
    target.mCoordinatorLayout = finder.castView(view, R.id.main_content, "field 'mCoordinatorLayout'");
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, R.id.appBarLayout, "field 'mAppBarLayout'");
    view = finder.findRequiredView(source, R.id.banner, "field 'mBanner'");
    target.mBanner = finder.castView(view, R.id.banner, "field 'mBanner'");
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'");
    target.magicIndicator = finder.castView(view, R.id.magic_indicator, "field 'magicIndicator'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    // The swipe-refresh field is mySwipeRefreshLayout, while its id is swiperefreshlayout, the
    // same id other screens here bind under other field names.
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'mySwipeRefreshLayout'");
    target.mySwipeRefreshLayout = finder.castView(view, R.id.swiperefreshlayout, "field 'mySwipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mIvCreatePost = null;
    target.mCoordinatorLayout = null;
    target.mAppBarLayout = null;
    target.mBanner = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.mySwipeRefreshLayout = null;
  }
}
