/*
 * Binds the fragment's drop-down menu field to the view with id filterlistview after the base
 * binder has bound its own views, and clears that field again on unbind.
 */
package com.ixneren.reader.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment$$ViewBinder;

public class MonthPaymentTwoLevelFragment$$ViewBinder<T extends MonthPaymentTwoLevelFragment> extends BaseRVFragment$$ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);
    target.mDropDownMenu = finder.castView((View) finder.findRequiredView(source, R.id.filterlistview, "field 'mDropDownMenu'"), R.id.filterlistview, "field 'mDropDownMenu'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.mDropDownMenu = null;
  }
}
