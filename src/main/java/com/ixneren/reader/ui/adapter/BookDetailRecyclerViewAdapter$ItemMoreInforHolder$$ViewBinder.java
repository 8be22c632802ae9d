/*
 * Butter Knife binder for the more-information row holder on the book detail list. bind copies the
 * views tv_iltc, tv_publisher and tv_publisher_des from the source into the holder. unbind clears
 * all three fields.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class BookDetailRecyclerViewAdapter$ItemMoreInforHolder$$ViewBinder<T extends BookDetailRecyclerViewAdapter.ItemMoreInforHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id is looked up as required, and castView converts the view to the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.tv_iltc, "field 'tv_iltc'");
    target.tv_iltc = finder.castView(view, R.id.tv_iltc, "field 'tv_iltc'");
    view = finder.findRequiredView(source, R.id.tv_publisher, "field 'tv_publisher'");
    target.tv_publisher = finder.castView(view, R.id.tv_publisher, "field 'tv_publisher'");
    view = finder.findRequiredView(source, R.id.tv_publisher_des, "field 'tv_publisher_des'");
    target.tv_publisher_des = finder.castView(view, R.id.tv_publisher_des, "field 'tv_publisher_des'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind set, so the holder keeps no views once unbound.
    target.tv_iltc = null;
    target.tv_publisher = null;
    target.tv_publisher_des = null;
  }
}
