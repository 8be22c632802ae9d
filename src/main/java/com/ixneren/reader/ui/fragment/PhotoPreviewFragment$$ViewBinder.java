/*
 * Looks up three required views by id in the given source and stores each one, cast to its field's
 * type, in a field of the target fragment. unbind later sets the same three fields back to null.
 * The finder decides how the source is searched, so one binder works for whichever kind of source
 * it is handed.
 */
package com.ixneren.reader.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * Binds the @Bind views of PhotoPreviewFragment by id, as ButterKnife's processor would.
 */
public class PhotoPreviewFragment$$ViewBinder<T extends PhotoPreviewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView fails when the id is absent, and
    // castView fails on a wrong type; the quoted text names the field in either error.
    View view;
    view = finder.findRequiredView(source, R.id.photo_view, "field 'photo_view'");
    target.photo_view = finder.castView(view, R.id.photo_view, "field 'photo_view'");
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.common_progress, "field 'common_progress'");
    target.common_progress = finder.castView(view, R.id.common_progress, "field 'common_progress'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind set, so the fragment no longer refers to those views.
    target.photo_view = null;
    target.root = null;
    target.common_progress = null;
  }
}
