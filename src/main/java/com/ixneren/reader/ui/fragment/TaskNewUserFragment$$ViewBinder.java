package com.ixneren.reader.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment$$ViewBinder;

/**
 * Binds the @Bind views of TaskNewUserFragment by id, after its base class's, as ButterKnife's processor would.
 */
public class TaskNewUserFragment$$ViewBinder<T extends TaskNewUserFragment> extends BaseRVFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.mengxinview, "field 'mMengXinTopView'");
    target.mMengXinTopView = finder.castView(view, R.id.mengxinview, "field 'mMengXinTopView'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.mMengXinTopView = null;
  }
}
