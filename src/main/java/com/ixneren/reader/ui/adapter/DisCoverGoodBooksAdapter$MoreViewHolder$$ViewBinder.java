/*
 * Butter Knife binder for the more-books holder in the discover list. bind assigns the required
 * view tv_more_books to mTvMoreBooks, and unbind clears it.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class DisCoverGoodBooksAdapter$MoreViewHolder$$ViewBinder<T extends DisCoverGoodBooksAdapter.MoreViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_more_books, "field 'mTvMoreBooks'");
    target.mTvMoreBooks = finder.castView(view, R.id.tv_more_books, "field 'mTvMoreBooks'");
  }

  @Override
  public void unbind(T target) {
    target.mTvMoreBooks = null;
  }
}
