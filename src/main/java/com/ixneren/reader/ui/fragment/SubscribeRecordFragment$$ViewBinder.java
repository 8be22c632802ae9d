/*
 * Binds cv_list_type and cv_filter_type on top of what BaseRVFragment$$ViewBinder binds. bind lets
 * the base binder fill its fields first and then looks up these two by id. unbind undoes the work
 * in the same order: base fields first, then these two.
 */
package com.ixneren.reader.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment$$ViewBinder;

/**
 * Binds the @Bind views of SubscribeRecordFragment by id, as ButterKnife's processor would.
 */
public class SubscribeRecordFragment$$ViewBinder<T extends SubscribeRecordFragment> extends BaseRVFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base lookups run first. If one of its required views is missing, the exception leaves
    // bind there, and neither of this class's fields is set.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.cv_list_type, "field 'cv_list_type'");
    target.cv_list_type = finder.castView(view, R.id.cv_list_type, "field 'cv_list_type'");
    view = finder.findRequiredView(source, R.id.cv_filter_type, "field 'cv_filter_type'");
    target.cv_filter_type = finder.castView(view, R.id.cv_filter_type, "field 'cv_filter_type'");
  }

  @Override
  public void unbind(T target) {
    // Mirrors bind: the base clears its fields before this class nulls its own two.
    super.unbind(target);
    target.cv_list_type = null;
    target.cv_filter_type = null;
  }
}
