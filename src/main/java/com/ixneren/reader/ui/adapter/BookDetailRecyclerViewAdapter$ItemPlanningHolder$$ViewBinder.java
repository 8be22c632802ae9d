/*
 * Butter Knife binder for the planning row holder on the book detail list. bind assigns the single
 * required view iv_planing, and unbind sets it back to null.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class BookDetailRecyclerViewAdapter$ItemPlanningHolder$$ViewBinder<T extends BookDetailRecyclerViewAdapter.ItemPlanningHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Failing fast if the id is missing from the row layout.
    view = finder.findRequiredView(source, R.id.iv_planing, "field 'iv_planing'");
    target.iv_planing = finder.castView(view, R.id.iv_planing, "field 'iv_planing'");
  }

  @Override
  public void unbind(T target) {
    target.iv_planing = null;
  }
}
