/*
 * Finds the book name, comment text and delete icon views of a book-comment row in the given
 * source and stores them in the holder's fields. unbind sets the same three fields back to null,
 * so the fields hold views only between bind and unbind.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class MyPostsAdapter$BookCommentViewHolder$$ViewBinder<T extends MyPostsAdapter.BookCommentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, if source lacks the id, so the row layout
    // must contain every id bound here.
    view = finder.findRequiredView(source, R.id.tv_book_name, "field 'tv_book_name'");
    target.tv_book_name = finder.castView(view, R.id.tv_book_name, "field 'tv_book_name'");
    view = finder.findRequiredView(source, R.id.tv_comment_content, "field 'tv_comment_content'");
    target.tv_comment_content = finder.castView(view, R.id.tv_comment_content, "field 'tv_comment_content'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'iv_delete'");
    target.iv_delete = finder.castView(view, R.id.iv_delete, "field 'iv_delete'");
  }

  @Override
  public void unbind(T target) {
    target.tv_book_name = null;
    target.tv_comment_content = null;
    target.iv_delete = null;
  }
}
