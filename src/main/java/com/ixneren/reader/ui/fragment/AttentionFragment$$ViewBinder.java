package com.ixneren.reader.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * Binds the @Bind views of AttentionFragment by id, as ButterKnife's processor would.
 */
public class AttentionFragment$$ViewBinder<T extends AttentionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bt_more, "field 'bt_more'");
    target.bt_more = finder.castView(view, R.id.bt_more, "field 'bt_more'");
  }

  @Override
  public void unbind(T target) {
    target.bt_more = null;
  }
}
