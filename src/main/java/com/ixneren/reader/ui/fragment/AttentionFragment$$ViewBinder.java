/*
 * Binds AttentionFragment's bt_more by id after BaseRVFragment's binder has bound the inherited
 * views. On unbind it clears bt_more after the inherited ones.
 */
package com.ixneren.reader.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment$$ViewBinder;

/**
 * Binds the @Bind views of AttentionFragment by id, as ButterKnife's processor would.
 */
public class AttentionFragment$$ViewBinder<T extends AttentionFragment> extends BaseRVFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base views are bound first, so a failure there stops binding before bt_more is looked
    // up.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.bt_more, "field 'bt_more'");
    target.bt_more = finder.castView(view, R.id.bt_more, "field 'bt_more'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.bt_more = null;
  }
}
