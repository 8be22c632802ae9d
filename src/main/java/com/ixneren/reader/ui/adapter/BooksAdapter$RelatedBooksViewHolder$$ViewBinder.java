/*
 * Binds a related-book row's cover ImageView and name TextView to ivBookCover and tvBookName
 * through the given Finder. unbind clears both fields so the holder drops its views.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class BooksAdapter$RelatedBooksViewHolder$$ViewBinder<T extends BooksAdapter.RelatedBooksViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target,
      Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_book_cover, "field 'ivBookCover'");
    target.ivBookCover = finder.castView(view, R.id.iv_book_cover, "field 'ivBookCover'");
    view = finder.findRequiredView(source, R.id.tv_book_name, "field 'tvBookName'");
    target.tvBookName = finder.castView(view, R.id.tv_book_name, "field 'tvBookName'");
  }

  /**
   * Only the holder's fields are cleared; the views themselves are left as they are.
   */
  @Override public void unbind(T target) {
    target.ivBookCover = null;
    target.tvBookName = null;
  }
}
