/*
 * Binds the view with id dropdownmenu into MemberBookFragment.mDropdownMenu after the base
 * binder's own bindings, and clears that field on unbind.
 */
package com.ixneren.reader.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment$$ViewBinder;

public class MemberBookFragment$$ViewBinder<T extends MemberBookFragment> extends BaseRVFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field name in its message when the layout lacks this
    // id.
    view = finder.findRequiredView(source, R.id.dropdownmenu, "field 'mDropdownMenu'");
    target.mDropdownMenu = finder.castView(view, R.id.dropdownmenu, "field 'mDropdownMenu'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.mDropdownMenu = null;
  }
}
