/*
 * Fills a SaleHolder's four book containers from the ll_finished_book ids and nulls them again on
 * unbind. The field names match KBViewHolder's, but the layout ids differ.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class FinishedBooksAdapter$SaleHolder$$ViewBinder<T extends FinishedBooksAdapter.SaleHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each castView casts its view to the declared field type; any missing id throws.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.llBook1 = finder.castView((View) finder.findRequiredView(source, R.id.ll_finished_book_1, "field 'llBook1'"), R.id.ll_finished_book_1, "field 'llBook1'");
    target.llBook2 = finder.castView((View) finder.findRequiredView(source, R.id.ll_finished_book_2, "field 'llBook2'"), R.id.ll_finished_book_2, "field 'llBook2'");
    target.llBook3 = finder.castView((View) finder.findRequiredView(source, R.id.ll_finished_book_3, "field 'llBook3'"), R.id.ll_finished_book_3, "field 'llBook3'");
    target.llBook4 = finder.castView((View) finder.findRequiredView(source, R.id.ll_finished_book_4, "field 'llBook4'"), R.id.ll_finished_book_4, "field 'llBook4'");
  }

  /**
   * Nulls exactly the four fields that bind assigned.
   */
  @Override public void unbind(final T target) {
    target.llBook1 = null;
    target.llBook2 = null;
    target.llBook3 = null;
    target.llBook4 = null;
  }
}
