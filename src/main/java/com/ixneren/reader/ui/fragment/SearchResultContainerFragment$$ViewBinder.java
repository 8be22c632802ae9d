/*
 * Fills the fragment's tab layout field and view pager field from views found by id in the source,
 * and clears both in unbind.
 */
package com.ixneren.reader.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * Binds the @Bind views of SearchResultContainerFragment by id, as ButterKnife's processor would.
 */
public class SearchResultContainerFragment$$ViewBinder<T extends SearchResultContainerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id tablayout goes into mTableLayout. The quoted name is what a missing-view or
    // wrong-type error reports, so it follows the field, not the id.
    view = finder.findRequiredView(source, R.id.tablayout, "field 'mTableLayout'");
    target.mTableLayout = finder.castView(view, R.id.tablayout, "field 'mTableLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    // Nulls both fields that bind set; a later bind fills them again.
    target.mTableLayout = null;
    target.mViewPager = null;
  }
}
