/*
 * Binds the default container and the tip text of the EllaFenFragment layout, and clears both on
 * unbind.
 */
package com.ixneren.reader.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * Binds the @Bind views of EllaFenFragment by id, as ButterKnife's processor would.
 */
public class EllaFenFragment$$ViewBinder<T extends EllaFenFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.default_container, "field 'default_container'");
    target.default_container = finder.castView(view, R.id.default_container, "field 'default_container'");
    // The id tvTip fills the field tipView. Both views are required, so a layout without either of
    // them fails at bind time.
    view = finder.findRequiredView(source, R.id.tvTip, "field 'tipView'");
    target.tipView = finder.castView(view, R.id.tvTip, "field 'tipView'");
  }

  @Override
  public void unbind(T target) {
    target.default_container = null;
    target.tipView = null;
  }
}
