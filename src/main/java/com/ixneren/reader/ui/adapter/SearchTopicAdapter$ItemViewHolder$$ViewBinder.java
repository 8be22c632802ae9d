/*
 * Binds mLlContainer of SearchTopicAdapter.ItemViewHolder to the ll_container view, throwing if
 * the row lacks it, and clears the field on unbind.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class SearchTopicAdapter$ItemViewHolder$$ViewBinder<T extends SearchTopicAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_container, "field 'mLlContainer'");
    target.mLlContainer = finder.castView(view, R.id.ll_container, "field 'mLlContainer'");
  }

  @Override
  public void unbind(T target) {
    target.mLlContainer = null;
  }
}
