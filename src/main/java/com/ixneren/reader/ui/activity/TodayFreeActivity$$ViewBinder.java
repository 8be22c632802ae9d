/*
 * Wires the activity's required child view into its field on bind and clears it on unbind,
 * building on the base list-activity binder.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity$$ViewBinder;
import com.ixneren.reader.view.ChildView;

public class TodayFreeActivity$$ViewBinder<T extends TodayFreeActivity> extends BaseRVActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so the inherited list views are set before this subclass field
    // is assigned.
    super.bind(finder, target, source);

    target.mChildView = finder.castView(finder.<View>findRequiredView(source, R.id.childview, "field 'mChildView'"), R.id.childview, "field 'mChildView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mChildView = null;
  }
}
