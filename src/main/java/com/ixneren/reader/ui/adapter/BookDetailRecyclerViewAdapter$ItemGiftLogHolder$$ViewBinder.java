/*
 * Butter Knife binder for the gift-log row holder on the book detail list. bind looks up a
 * horizontal scroll view and its content view in the source and stores them on the holder. unbind
 * sets both fields back to null.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class BookDetailRecyclerViewAdapter$ItemGiftLogHolder$$ViewBinder<T extends BookDetailRecyclerViewAdapter.ItemGiftLogHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both ids are required; if the row layout lacks either one, the lookup fails instead of
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.subject_horizontal_scroll_contentview, "field 'subject_horizontal_scroll_contentview'");
    target.subject_horizontal_scroll_contentview = finder.castView(view, R.id.subject_horizontal_scroll_contentview, "field 'subject_horizontal_scroll_contentview'");
    view = finder.findRequiredView(source, R.id.subject_horizontal_scroll_view, "field 'subject_horizontal_scroll_view'");
    target.subject_horizontal_scroll_view = finder.castView(view, R.id.subject_horizontal_scroll_view, "field 'subject_horizontal_scroll_view'");
  }

  @Override
  public void unbind(T target) {
    target.subject_horizontal_scroll_contentview = null;
    target.subject_horizontal_scroll_view = null;
  }
}
