/*
 * Extends the base list binder. The base views are bound first, then the community button is
 * bound, and on unbind that button is cleared along with the base fields.
 */
package com.ixneren.reader.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment$$ViewBinder;

/**
 * Binds the @Bind views of BookShelfAttentionFragment by id, as ButterKnife's processor would.
 */
public class BookShelfAttentionFragment$$ViewBinder<T extends BookShelfAttentionFragment> extends BaseRVFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Calling the base binder first means its fields are already set even if the button lookup
    // below throws.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.bt_to_community, "field 'bt_to_community'");
    target.bt_to_community = finder.castView(view, R.id.bt_to_community, "field 'bt_to_community'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.bt_to_community = null;
  }
}
