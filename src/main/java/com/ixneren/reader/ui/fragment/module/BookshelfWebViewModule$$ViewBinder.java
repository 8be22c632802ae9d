/*
 * Sets the module's web view and swipe-refresh fields from views found by id in the source, and
 * nulls both in unbind.
 */
package com.ixneren.reader.ui.fragment.module;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * Binds the @Bind views of BookshelfWebViewModule by id, as ButterKnife's processor would.
 */
public class BookshelfWebViewModule$$ViewBinder<T extends BookshelfWebViewModule> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    // The id swiperefreshlayout is stored in mSwipeRefreshLayout here. The quoted name is the
    // field's, reported if the view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clears both fields that bind set.
    target.webView = null;
    target.mSwipeRefreshLayout = null;
  }
}
