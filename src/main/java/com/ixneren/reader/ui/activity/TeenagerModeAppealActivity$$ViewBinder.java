/*
 * Binds the single rl_appeal view into the activity's field of the same name during bind and sets
 * it back to null in unbind, which drops the activity's reference to the layout view.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

@SuppressWarnings("unchecked")
public class TeenagerModeAppealActivity$$ViewBinder<T extends com.ixneren.reader.ui.activity.TeenagerModeAppealActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Field: com.ixneren.reader.ui.activity.TeenagerModeAppealActivity.rl_appeal
    view = finder.findRequiredView(source, R.id.rl_appeal, "field 'rl_appeal'");
    target.rl_appeal = finder.castView(view, R.id.rl_appeal, "field 'rl_appeal'");
  }

  @Override
  public void unbind(T target) {
    target.rl_appeal = null;
  }
}
