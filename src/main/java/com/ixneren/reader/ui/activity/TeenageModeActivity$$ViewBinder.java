/*
 * Binds five layout views into the activity's fields of the same names in bind, and nulls each of
 * them in unbind. Each lookup fails at once if its id is missing from the layout. This binder
 * attaches no click handlers to any of these views.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

@SuppressWarnings("unchecked")
public class TeenageModeActivity$$ViewBinder<T extends com.ixneren.reader.ui.activity.TeenageModeActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Field: com.ixneren.reader.ui.activity.TeenageModeActivity.ll_open_tips
    view = finder.findRequiredView(source, R.id.ll_open_tips, "field 'll_open_tips'");
    // castView converts the found View to the declared field type and fails with the quoted field
    // name if the layout view has a different type.
    target.ll_open_tips = finder.castView(view, R.id.ll_open_tips, "field 'll_open_tips'");

    // Field: com.ixneren.reader.ui.activity.TeenageModeActivity.tv_teenage_mode_status
    view = finder.findRequiredView(source, R.id.tv_teenage_mode_status, "field 'tv_teenage_mode_status'");
    target.tv_teenage_mode_status = finder.castView(view, R.id.tv_teenage_mode_status, "field 'tv_teenage_mode_status'");

    // Field: com.ixneren.reader.ui.activity.TeenageModeActivity.tv_switch_mode
    view = finder.findRequiredView(source, R.id.tv_switch_mode, "field 'tv_switch_mode'");
    target.tv_switch_mode = finder.castView(view, R.id.tv_switch_mode, "field 'tv_switch_mode'");

    // Field: com.ixneren.reader.ui.activity.TeenageModeActivity.tv_change_pwd
    view = finder.findRequiredView(source, R.id.tv_change_pwd, "field 'tv_change_pwd'");
    target.tv_change_pwd = finder.castView(view, R.id.tv_change_pwd, "field 'tv_change_pwd'");

    // Field: com.ixneren.reader.ui.activity.TeenageModeActivity.iv_ic
    view = finder.findRequiredView(source, R.id.iv_ic, "field 'iv_ic'");
    target.iv_ic = finder.castView(view, R.id.iv_ic, "field 'iv_ic'");
  }

  @Override
  public void unbind(T target) {
    // After this the activity's five view fields are null, so code that runs after unbind must not
    // dereference them.
    target.ll_open_tips = null;
    target.tv_teenage_mode_status = null;
    target.tv_switch_mode = null;
    target.tv_change_pwd = null;
    target.iv_ic = null;
  }
}
