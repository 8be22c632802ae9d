/*
 * Butter Knife binder for the sale holder in the discover list. bind looks up four required
 * finished-book views and stores them on the holder. unbind clears all four.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class DisCoverGoodBooksAdapter$SaleHolder$$ViewBinder<T extends DisCoverGoodBooksAdapter.SaleHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Ids cl_finished_book_1 to _4 map in order to clBook1 to clBook4; a missing id makes the
    // lookup fail and names the field in the error.
    view = finder.findRequiredView(source, R.id.cl_finished_book_1, "field 'clBook1'");
    target.clBook1 = finder.castView(view, R.id.cl_finished_book_1, "field 'clBook1'");
    view = finder.findRequiredView(source, R.id.cl_finished_book_2, "field 'clBook2'");
    target.clBook2 = finder.castView(view, R.id.cl_finished_book_2, "field 'clBook2'");
    view = finder.findRequiredView(source, R.id.cl_finished_book_3, "field 'clBook3'");
    target.clBook3 = finder.castView(view, R.id.cl_finished_book_3, "field 'clBook3'");
    view = finder.findRequiredView(source, R.id.cl_finished_book_4, "field 'clBook4'");
    target.clBook4 = finder.castView(view, R.id.cl_finished_book_4, "field 'clBook4'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind set.
    target.clBook1 = null;
    target.clBook2 = null;
    target.clBook3 = null;
    target.clBook4 = null;
  }
}
