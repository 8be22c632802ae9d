/*
 * Binds two required views into an ItemBookHomePageHolder and nulls both on unbind. view_line is
 * kept as a plain View, and mCustomBanner is cast to its field type from R.id.cus_banner.
 */
package com.ixneren.reader.ui.adapter;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class BookDetailRecyclerViewAdapter$ItemBookHomePageHolder$$ViewBinder<T extends BookDetailRecyclerViewAdapter.ItemBookHomePageHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.view_line = finder.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.mCustomBanner = finder.castView(finder.findRequiredView(source, R.id.cus_banner, "field 'mCustomBanner'"), R.id.cus_banner, "field 'mCustomBanner'");
  }

  @Override
  public void unbind(T target) {
    target.view_line = null;
    target.mCustomBanner = null;
  }
}
