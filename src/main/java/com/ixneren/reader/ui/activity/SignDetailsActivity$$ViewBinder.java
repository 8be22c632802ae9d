/*
 * Binds the four views that SignDetailsActivity uses (root layout, list, pull-to-refresh container
 * and the toolbar's right-hand text) to its fields by resource id, and clears those fields again
 * on unbind.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class SignDetailsActivity$$ViewBinder<T extends SignDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent, and castView
    // converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'");
    target.rl_root = finder.castView(view, R.id.rl_root, "field 'rl_root'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
    target.swiperefreshlayout = finder.castView(view, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_toolbar_right, "field 'mTvRight'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field drops the activity's references to its views, so none of them may
    // be used after unbind.
    target.rl_root = null;
    target.recyclerView = null;
    target.swiperefreshlayout = null;
    target.mTvRight = null;
  }
}
