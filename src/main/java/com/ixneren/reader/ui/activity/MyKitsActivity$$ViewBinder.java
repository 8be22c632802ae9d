/*
 * Binds mTvHistory and mTvGuide of MyKitsActivity on top of the views bound by the BaseRVActivity
 * binder, and clears them after the base fields on unbind.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity$$ViewBinder;

public class MyKitsActivity$$ViewBinder<T extends MyKitsActivity> extends BaseRVActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The base views are bound first. A failure there stops binding before this class's two
    // lookups.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.tv_history, "field 'mTvHistory'");
    target.mTvHistory = finder.castView(view, R.id.tv_history, "field 'mTvHistory'");
    view = finder.findRequiredView(source, R.id.tv_kit_guide, "field 'mTvGuide'");
    target.mTvGuide = finder.castView(view, R.id.tv_kit_guide, "field 'mTvGuide'");
  }

  @Override
  public void unbind(T target) {
    // super.unbind runs first here, matching bind, where the base views are also handled before
    // these two.
    super.unbind(target);
    target.mTvHistory = null;
    target.mTvGuide = null;
  }
}
