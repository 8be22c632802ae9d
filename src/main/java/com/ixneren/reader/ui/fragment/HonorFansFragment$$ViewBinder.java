/*
 * Adds a tap handler on top of the base list binding, so taps on tv_higher_rank call startReward.
 * No new field is stored, so unbind only defers to the parent.
 */
package com.ixneren.reader.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment$$ViewBinder;

/**
 * Binds the @Bind views and @OnClick handlers of HonorFansFragment by id, as ButterKnife's processor would.
 */
public class HonorFansFragment$$ViewBinder<T extends HonorFansFragment> extends BaseRVFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // The view is required, so a layout missing tv_higher_rank fails here, after the base fields
    // are already set.
    view = finder.findRequiredView(source, R.id.tv_higher_rank, "method 'startReward'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startReward();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
  }
}
