/*
 * Binds the fragment's dropDownMenu view after the base binder has bound its own views, and clears
 * that field after the base unbind.
 */
package com.ixneren.reader.ui.fragment;

import butterknife.ButterKnife;

import com.baiiu.filter.DropDownMenu;
import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment$$ViewBinder;

public class BookRoomTwoLevelFragment$$ViewBinder<T extends BookRoomTwoLevelFragment>
    extends BaseRVFragment$$ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    // findRequiredView fails, naming field 'mDropDownMenu', if the layout has no view with this
    // id.
    target.mDropDownMenu = finder.castView(finder.findRequiredView(source, R.id.dropDownMenu, "field 'mDropDownMenu'"), R.id.dropDownMenu, "field 'mDropDownMenu'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.mDropDownMenu = null;
  }
}
