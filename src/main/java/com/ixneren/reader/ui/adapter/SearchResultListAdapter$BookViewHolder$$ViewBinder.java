/*
 * Binds the book name, author name, author description and author views of
 * SearchResultListAdapter.BookViewHolder by id, and nulls them on unbind.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class SearchResultListAdapter$BookViewHolder$$ViewBinder<T extends SearchResultListAdapter.BookViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The ids ending in 0 fill mTvBookName and mTvAuthor. tv_author_name and tv_author_des are the
    // same ids OneAuthorAdapter binds, so both holders expect those two views in their layouts.
    view = finder.findRequiredView(source, R.id.tv_bookname0, "field 'mTvBookName'");
    target.mTvBookName = finder.castView(view, R.id.tv_bookname0, "field 'mTvBookName'");
    view = finder.findRequiredView(source, R.id.tv_author_name, "field 'mTvAuthorName'");
    target.mTvAuthorName = finder.castView(view, R.id.tv_author_name, "field 'mTvAuthorName'");
    view = finder.findRequiredView(source, R.id.tv_author_des, "field 'mTvAuthorDes'");
    target.mTvAuthorDes = finder.castView(view, R.id.tv_author_des, "field 'mTvAuthorDes'");
    view = finder.findRequiredView(source, R.id.tv_author0, "field 'mTvAuthor'");
    target.mTvAuthor = finder.castView(view, R.id.tv_author0, "field 'mTvAuthor'");
  }

  @Override
  public void unbind(T target) {
    target.mTvBookName = null;
    target.mTvAuthorName = null;
    target.mTvAuthorDes = null;
    target.mTvAuthor = null;
  }
}
