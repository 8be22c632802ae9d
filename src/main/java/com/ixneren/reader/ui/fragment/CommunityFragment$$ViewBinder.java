/*
 * Binds the base list views through the parent binder, then the community fragment's rl_top
 * layout, and clears it after the base fields on unbind.
 */
package com.ixneren.reader.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment$$ViewBinder;

/**
 * Binds the @Bind views of CommunityFragment by id, as ButterKnife's processor would.
 */
public class CommunityFragment$$ViewBinder<T extends CommunityFragment> extends BaseRVFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Parent fields are set before rl_top is looked up.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.rl_top, "field 'rl_top'");
    target.rl_top = finder.castView(view, R.id.rl_top, "field 'rl_top'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.rl_top = null;
  }
}
