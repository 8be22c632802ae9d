/*
 * Fills the six views of a RecommendBookListAdapter.BookItemViewHolder row by id: the iv_delete
 * and tv_edit controls, then the book's cover, name, info and description. unbind nulls all six.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class RecommendBookListAdapter$BookItemViewHolder$$ViewBinder<T extends RecommendBookListAdapter.BookItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the row layout, so iv_delete and tv_edit
    // must exist in it even when the adapter does not show them.
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'iv_delete'");
    target.iv_delete = finder.castView(view, R.id.iv_delete, "field 'iv_delete'");
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'tv_edit'");
    target.tv_edit = finder.castView(view, R.id.tv_edit, "field 'tv_edit'");
    view = finder.findRequiredView(source, R.id.iv_book_cover, "field 'iv_book_cover'");
    target.iv_book_cover = finder.castView(view, R.id.iv_book_cover, "field 'iv_book_cover'");
    view = finder.findRequiredView(source, R.id.tv_book_name, "field 'tv_book_name'");
    target.tv_book_name = finder.castView(view, R.id.tv_book_name, "field 'tv_book_name'");
    view = finder.findRequiredView(source, R.id.tv_book_info, "field 'tv_book_info'");
    target.tv_book_info = finder.castView(view, R.id.tv_book_info, "field 'tv_book_info'");
    view = finder.findRequiredView(source, R.id.tv_book_desc, "field 'tv_book_desc'");
    target.tv_book_desc = finder.castView(view, R.id.tv_book_desc, "field 'tv_book_desc'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the holder drop its references to the row's views once it is
    // unbound.
    target.iv_delete = null;
    target.tv_edit = null;
    target.iv_book_cover = null;
    target.tv_book_name = null;
    target.tv_book_info = null;
    target.tv_book_desc = null;
  }
}
