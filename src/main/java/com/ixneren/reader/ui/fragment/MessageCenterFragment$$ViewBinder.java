/*
 * Binds the base list views through the parent binder, then binds the iv_notice image into
 * ivTopBanner. Unbind clears the parent's fields first and then that one.
 */
package com.ixneren.reader.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment$$ViewBinder;

/**
 * Binds the @Bind views of MessageCenterFragment by id, as ButterKnife's processor would.
 */
public class MessageCenterFragment$$ViewBinder<T extends MessageCenterFragment> extends BaseRVFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // This lookup runs after the parent bind, so if iv_notice is missing, the base fields are
    // already set when the exception is raised.
    view = finder.findRequiredView(source, R.id.iv_notice, "field 'ivTopBanner'");
    target.ivTopBanner = finder.castView(view, R.id.iv_notice, "field 'ivTopBanner'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.ivTopBanner = null;
  }
}
