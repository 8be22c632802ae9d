/*
 * Wires the tabs, view pager, error text and header container of the classification main layout
 * onto the fragment, and routes taps on the search area to its search method. Unbind clears only
 * the four view fields.
 */
package com.ixneren.reader.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixneren.reader.R;

/**
 * Binds the @Bind views and @OnClick handlers of BookClassificationMainFragment by id, as ButterKnife's processor would.
 */
public class BookClassificationMainFragment$$ViewBinder<T extends BookClassificationMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The tab strip uses the platform id android.R.id.tabs, so the layout must declare that
    // framework id rather than an app id.
    view = finder.findRequiredView(source, android.R.id.tabs, "field 'mTabs'");
    target.mTabs = finder.castView(view, android.R.id.tabs, "field 'mTabs'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
    view = finder.findRequiredView(source, R.id.tv_error, "field 'mViewError'");
    target.mViewError = finder.castView(view, R.id.tv_error, "field 'mViewError'");
    view = finder.findRequiredView(source, R.id.ll_headview, "field 'll_headview'");
    target.ll_headview = finder.castView(view, R.id.ll_headview, "field 'll_headview'");
    // The search area is only used to attach the listener and is not kept in a field, which is why
    // unbind has no entry for it.
    view = finder.findRequiredView(source, R.id.ll_search, "method 'search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTabs = null;
    target.mViewpager = null;
    target.mViewError = null;
    target.ll_headview = null;
  }
}
