/*
 * Connects five views of a SplashActivity to its fields through ButterKnife and clears them again.
 * bind looks each view up in source by its layout id, casts it and stores it on the target; unbind
 * sets the same five fields back to null.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.view.TasksCompletedView;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: if source has no view with this id, binding stops with an error
    // naming the quoted field, so every one of these five ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.mTasksView, "field 'skip_View'");
    target.skip_View = finder.castView(view, R.id.mTasksView, "field 'skip_View'");
    view = finder.findRequiredView(source, R.id.iv_splash, "field 'iv_splash'");
    target.iv_splash = finder.castView(view, R.id.iv_splash, "field 'iv_splash'");
    view = finder.findRequiredView(source, R.id.iv_default_splash, "field 'iv_default_splash'");
    target.iv_default_splash = finder.castView(view, R.id.iv_default_splash, "field 'iv_default_splash'");
    view = finder.findRequiredView(source, R.id.splash_container, "field 'container'");
    target.container = finder.castView(view, R.id.splash_container, "field 'container'");
  }

  @Override
  public void unbind(T target) {
    // Nulling all five fields lets the target drop its references to the views once it is unbound.
    target.mViewPager = null;
    target.skip_View = null;
    target.iv_splash = null;
    target.iv_default_splash = null;
    target.container = null;
  }
}
