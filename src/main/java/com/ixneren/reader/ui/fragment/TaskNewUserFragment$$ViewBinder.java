package com.ixneren.reader.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * Binds the @Bind views of TaskNewUserFragment by id, as ButterKnife's processor would.
 */
public class TaskNewUserFragment$$ViewBinder<T extends TaskNewUserFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mengxinview, "field 'mMengXinTopView'");
    target.mMengXinTopView = finder.castView(view, R.id.mengxinview, "field 'mMengXinTopView'");
  }

  @Override
  public void unbind(T target) {
    target.mMengXinTopView = null;
  }
}
