/*
 * Binds the mTvAuthorName and mTvAuthorDes views of SearchResultListAdapter.OneAuthorAdapter by
 * id, failing at once if either is missing, and nulls both on unbind.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class SearchResultListAdapter$OneAuthorAdapter$$ViewBinder<T extends SearchResultListAdapter.OneAuthorAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text in each call names the field in the error thrown when the view is missing or
    // of the wrong type.
    view = finder.findRequiredView(source, R.id.tv_author_name, "field 'mTvAuthorName'");
    target.mTvAuthorName = finder.castView(view, R.id.tv_author_name, "field 'mTvAuthorName'");
    view = finder.findRequiredView(source, R.id.tv_author_des, "field 'mTvAuthorDes'");
    target.mTvAuthorDes = finder.castView(view, R.id.tv_author_des, "field 'mTvAuthorDes'");
  }

  @Override
  public void unbind(T target) {
    target.mTvAuthorName = null;
    target.mTvAuthorDes = null;
  }
}
