/*
 * Binds six views of the posts screen onto a MyPostsActivity, pairing each resource id with a
 * field in bind and clearing the same fields in unbind. The tab layout and view pager are bound
 * first, then the title, the community link, the sort control and the back button.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class MyPostsActivity$$ViewBinder<T extends MyPostsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, when source lacks the id, and castView
    // then checks the view against the field's type. A failure at any step leaves every later
    // field unset.
    view = finder.findRequiredView(source, R.id.tablayout, "field 'mTabs'");
    target.mTabs = finder.castView(view, R.id.tablayout, "field 'mTabs'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_to_community, "field 'tv_to_community'");
    target.tv_to_community = finder.castView(view, R.id.tv_to_community, "field 'tv_to_community'");
    view = finder.findRequiredView(source, R.id.cv_sort_types, "field 'cv_sort_types'");
    target.cv_sort_types = finder.castView(view, R.id.cv_sort_types, "field 'cv_sort_types'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
  }

  @Override
  public void unbind(T target) {
    target.mTabs = null;
    target.mViewpager = null;
    target.tv_title = null;
    target.tv_to_community = null;
    target.cv_sort_types = null;
    target.iv_back = null;
  }
}
