/*
 * Binds four views from the activity's layout into the target's fields and clears them on unbind,
 * with the base binder handling its own fields first in both directions.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity$$ViewBinder;

public class HornStep1Activity$$ViewBinder<T extends HornStep1Activity> extends BaseRVActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder fills the fields declared in BaseRVActivity before the four below are bound.
    super.bind(finder, target, source);

    View view;
    // Each lookup is required: a missing id fails binding with an error naming the quoted field,
    // and castView converts the View to the field's type.
    view = finder.findRequiredView(source, R.id.iv_style_bg, "field 'mIvStyleBg'");
    target.mIvStyleBg = finder.castView(view, R.id.iv_style_bg, "field 'mIvStyleBg'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.ll_empty, "field 'mEmptyView'");
    view = finder.findRequiredView(source, R.id.tv_click_retry, "field 'mTvRetry'");
    target.mTvRetry = finder.castView(view, R.id.tv_click_retry, "field 'mTvRetry'");
    view = finder.findRequiredView(source, R.id.next_step, "field 'mTvNextStep'");
    target.mTvNextStep = finder.castView(view, R.id.next_step, "field 'mTvNextStep'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Nulling these drops the activity's references to the views once unbound.
    target.mIvStyleBg = null;
    target.mEmptyView = null;
    target.mTvRetry = null;
    target.mTvNextStep = null;
  }
}
