/*
 * Butter Knife binder for the single-book row holder on the book detail list. bind looks up the
 * old and discounted price views, the discount divider, the discount parent and the countdown
 * parent, and stores each on the holder. unbind clears all five fields.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class BookDetailRecyclerViewAdapter$ItemOneBookHolder$$ViewBinder<T extends BookDetailRecyclerViewAdapter.ItemOneBookHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails if its id is missing from the row layout; the quoted text is the field
    // name used in that error.
    view = finder.findRequiredView(source, R.id.tv_old_price, "field 'tv_old_price'");
    target.tv_old_price = finder.castView(view, R.id.tv_old_price, "field 'tv_old_price'");
    view = finder.findRequiredView(source, R.id.tv_discounts_price, "field 'tv_discounts_price'");
    target.tv_discounts_price = finder.castView(view, R.id.tv_discounts_price, "field 'tv_discounts_price'");
    view = finder.findRequiredView(source, R.id.discounts_divider, "field 'discounts_divider'");
    target.discounts_divider = finder.castView(view, R.id.discounts_divider, "field 'discounts_divider'");
    // The two parent views are bound like the others, so the holder can reach their whole groups.
    view = finder.findRequiredView(source, R.id.ll_discounts_parent, "field 'll_discounts_parent'");
    target.ll_discounts_parent = finder.castView(view, R.id.ll_discounts_parent, "field 'll_discounts_parent'");
    view = finder.findRequiredView(source, R.id.ll_countDown_parent, "field 'll_countDown_parent'");
    target.ll_countDown_parent = finder.castView(view, R.id.ll_countDown_parent, "field 'll_countDown_parent'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same five fields that bind set, in the same order.
    target.tv_old_price = null;
    target.tv_discounts_price = null;
    target.discounts_divider = null;
    target.ll_discounts_parent = null;
    target.ll_countDown_parent = null;
  }
}
