/*
 * Binds three required views into an ItemCommentHolder and nulls them on unbind. Two fields read
 * ids with other names: tv_comment_more from R.id.comment_0_more and mTvCommentCount from
 * R.id.tv_book_comment_title. Renaming the layout ids means editing these pairs, and a missing id
 * fails bind with the field name in the error.
 */
package com.ixneren.reader.ui.adapter;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class BookDetailRecyclerViewAdapter$ItemCommentHolder$$ViewBinder<T extends BookDetailRecyclerViewAdapter.ItemCommentHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.tv_comment_more = finder.castView(finder.findRequiredView(source, R.id.comment_0_more, "field 'tv_comment_more'"), R.id.comment_0_more, "field 'tv_comment_more'");
    target.mTvCommentCount = finder.castView(finder.findRequiredView(source, R.id.tv_book_comment_title, "field 'mTvCommentCount'"), R.id.tv_book_comment_title, "field 'mTvCommentCount'");
    target.tv_write_comment = finder.castView(finder.findRequiredView(source, R.id.tv_write_comment, "field 'tv_write_comment'"), R.id.tv_write_comment, "field 'tv_write_comment'");
  }

  @Override
  public void unbind(T target) {
    target.tv_comment_more = null;
    target.mTvCommentCount = null;
    target.tv_write_comment = null;
  }
}
