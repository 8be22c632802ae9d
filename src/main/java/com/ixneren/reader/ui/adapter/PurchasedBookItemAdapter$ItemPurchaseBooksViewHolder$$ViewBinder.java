/*
 * Fills the cover image, book name and author fields of
 * PurchasedBookItemAdapter.ItemPurchaseBooksViewHolder from a row by id, and nulls them on unbind.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class PurchasedBookItemAdapter$ItemPurchaseBooksViewHolder$$ViewBinder<T extends PurchasedBookItemAdapter.ItemPurchaseBooksViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a missing id stops binding with an error naming the quoted field,
    // and castView checks that the view fits the field's type.
    view = finder.findRequiredView(source, R.id.iv_item_book_face, "field 'iv_item_book_face'");
    target.iv_item_book_face = finder.castView(view, R.id.iv_item_book_face, "field 'iv_item_book_face'");
    view = finder.findRequiredView(source, R.id.tv_bookname, "field 'tv_bookname'");
    target.tv_bookname = finder.castView(view, R.id.tv_bookname, "field 'tv_bookname'");
    view = finder.findRequiredView(source, R.id.tv_author, "field 'tv_author'");
    target.tv_author = finder.castView(view, R.id.tv_author, "field 'tv_author'");
  }

  @Override
  public void unbind(T target) {
    target.iv_item_book_face = null;
    target.tv_bookname = null;
    target.tv_author = null;
  }
}
