/*
 * Fills the cover image, title and author views of a purchased-book row holder, and clears them
 * again in unbind, so the fields hold views only between bind and unbind.
 */
package com.ixneren.reader.ui.adapter;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class PurchasedAdapter$ItemPurchaseBooksViewHolder$$ViewBinder<T extends PurchasedAdapter.ItemPurchaseBooksViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails, naming the quoted field, if the id is absent from source; castView
    // then converts the view to the field's declared type.
    target.iv_item_book_face = finder.castView(finder.findRequiredView(source, R.id.iv_item_book_face, "field 'iv_item_book_face'"), R.id.iv_item_book_face, "field 'iv_item_book_face'");
    target.tv_bookname = finder.castView(finder.findRequiredView(source, R.id.tv_bookname, "field 'tv_bookname'"), R.id.tv_bookname, "field 'tv_bookname'");
    target.tv_author = finder.castView(finder.findRequiredView(source, R.id.tv_author, "field 'tv_author'"), R.id.tv_author, "field 'tv_author'");
  }

  @Override public void unbind(T target) {
    target.iv_item_book_face = null;
    target.tv_bookname = null;
    target.tv_author = null;
  }
}
