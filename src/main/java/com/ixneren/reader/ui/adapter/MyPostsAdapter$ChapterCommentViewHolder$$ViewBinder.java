/*
 * Fills the five view fields of a chapter-comment row from the source layout and nulls each one on
 * unbind. It binds the same book name, content and delete views as the book-comment binder, plus a
 * chapter name and an edit icon.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class MyPostsAdapter$ChapterCommentViewHolder$$ViewBinder<T extends MyPostsAdapter.ChapterCommentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_book_name, "field 'tv_book_name'");
    target.tv_book_name = finder.castView(view, R.id.tv_book_name, "field 'tv_book_name'");
    view = finder.findRequiredView(source, R.id.tv_comment_content, "field 'tv_comment_content'");
    target.tv_comment_content = finder.castView(view, R.id.tv_comment_content, "field 'tv_comment_content'");
    view = finder.findRequiredView(source, R.id.tv_chapter_name, "field 'tv_chapter_name'");
    target.tv_chapter_name = finder.castView(view, R.id.tv_chapter_name, "field 'tv_chapter_name'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'iv_delete'");
    // castView throws, naming the field, if the view found under the id cannot be cast to the
    // field's declared type.
    target.iv_delete = finder.castView(view, R.id.iv_delete, "field 'iv_delete'");
    view = finder.findRequiredView(source, R.id.iv_edit, "field 'iv_edit'");
    target.iv_edit = finder.castView(view, R.id.iv_edit, "field 'iv_edit'");
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is cleared here, so the holder keeps no references to the row's
    // views after unbind.
    target.tv_book_name = null;
    target.tv_comment_content = null;
    target.tv_chapter_name = null;
    target.iv_delete = null;
    target.iv_edit = null;
  }
}
