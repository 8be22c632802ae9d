/*
 * Binds the empty-state holder's single description text view from the empty page title id, and
 * unbind clears it.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class ForumPostAdapter$EmptyViewHolder$$ViewBinder<T extends ForumPostAdapter.EmptyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.empty_page_content_title, "field 'mTvDescription'");
    // castView fails if the view under that id is not of the field's declared type.
    target.mTvDescription = finder.castView(view, R.id.empty_page_content_title, "field 'mTvDescription'");
  }

  @Override public void unbind(T target) {
    target.mTvDescription = null;
  }
}
