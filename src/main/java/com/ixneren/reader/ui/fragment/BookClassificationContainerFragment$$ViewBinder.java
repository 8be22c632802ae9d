/*
 * Looks up the two views of the classification container layout in a view source and stores them
 * on the fragment, then clears both fields again on unbind; bind can only succeed once the layout
 * has been inflated.
 */
package com.ixneren.reader.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * Binds the @Bind views of BookClassificationContainerFragment by id, as ButterKnife's processor would.
 */
public class BookClassificationContainerFragment$$ViewBinder<T extends BookClassificationContainerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, and uses the quoted field name in
    // its message.
    view = finder.findRequiredView(source, R.id.fl_bookclassification_menu_left, "field 'mRvLeft'");
    target.mRvLeft = finder.castView(view, R.id.fl_bookclassification_menu_left, "field 'mRvLeft'");
    view = finder.findRequiredView(source, R.id.fl_container, "field 'mVRight'");
    target.mVRight = finder.castView(view, R.id.fl_container, "field 'mVRight'");
  }

  @Override
  public void unbind(T target) {
    target.mRvLeft = null;
    target.mVRight = null;
  }
}
