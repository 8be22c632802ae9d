/*
 * Binds the two required views with ids subject_horizontal_scroll_view and
 * subject_horizontal_scroll_contentview into same-named ItemBookRolesHolder fields, each cast to
 * its field's type, and nulls both in unbind. A missing id or wrong view class stops bind with an
 * error naming the field.
 */
package com.ixneren.reader.ui.adapter;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class BookDetailRecyclerViewAdapter$ItemBookRolesHolder$$ViewBinder<T extends BookDetailRecyclerViewAdapter.ItemBookRolesHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.subject_horizontal_scroll_view = finder.castView(finder.findRequiredView(source, R.id.subject_horizontal_scroll_view, "field 'subject_horizontal_scroll_view'"), R.id.subject_horizontal_scroll_view, "field 'subject_horizontal_scroll_view'");
    target.subject_horizontal_scroll_contentview = finder.castView(finder.findRequiredView(source, R.id.subject_horizontal_scroll_contentview, "field 'subject_horizontal_scroll_contentview'"), R.id.subject_horizontal_scroll_contentview, "field 'subject_horizontal_scroll_contentview'");
  }

  @Override
  public void unbind(T target) {
    target.subject_horizontal_scroll_view = null;
    target.subject_horizontal_scroll_contentview = null;
  }
}
