/*
 * Fills a KBViewHolder's four book containers and its "more" text view from views found by id in
 * source, and nulls all five fields on unbind. The fields are empty until bind runs.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class FinishedBooksAdapter$KBViewHolder$$ViewBinder<T extends FinishedBooksAdapter.KBViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing any of the five ids fails here rather than
   * leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.llBook1 = finder.castView((View) finder.findRequiredView(source, R.id.ll_book_1, "field 'llBook1'"), R.id.ll_book_1, "field 'llBook1'");
    target.llBook2 = finder.castView((View) finder.findRequiredView(source, R.id.ll_book_2, "field 'llBook2'"), R.id.ll_book_2, "field 'llBook2'");
    target.llBook3 = finder.castView((View) finder.findRequiredView(source, R.id.ll_book_3, "field 'llBook3'"), R.id.ll_book_3, "field 'llBook3'");
    target.llBook4 = finder.castView((View) finder.findRequiredView(source, R.id.ll_book_4, "field 'llBook4'"), R.id.ll_book_4, "field 'llBook4'");
    target.mTvMore = finder.castView((View) finder.findRequiredView(source, R.id.tv_more, "field 'mTvMore'"), R.id.tv_more, "field 'mTvMore'");
  }

  /**
   * Clears the same five fields that bind set, so the holder keeps no references to views it no
   * longer shows.
   */
  @Override public void unbind(final T target) {
    target.llBook1 = null;
    target.llBook2 = null;
    target.llBook3 = null;
    target.llBook4 = null;
    target.mTvMore = null;
  }
}
