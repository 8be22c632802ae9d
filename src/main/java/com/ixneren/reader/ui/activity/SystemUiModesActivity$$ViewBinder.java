/*
 * Links the activity's mViewPager field to the viewPager layout view in bind and clears it again
 * in unbind.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

@SuppressWarnings("unchecked")
public class SystemUiModesActivity$$ViewBinder<T extends com.ixneren.reader.ui.activity.SystemUiModesActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Field: com.ixneren.reader.ui.activity.SystemUiModesActivity.mViewPager
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    target.mViewPager = null;
  }
}
