/*
 * Copies seven views from a layout source into the matching fields of a
 * PreferenceSelectionActivity and later clears them. bind looks up each id with findRequiredView
 * and then casts the result to the field's type, so a missing id or a wrong view type stops
 * binding. unbind sets the same seven fields back to null, so it belongs after bind, once the
 * views are released.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.view.indicator.ViewPagerIndicator;

public class PreferenceSelectionActivity$$ViewBinder<T extends PreferenceSelectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each looked-up view just long enough to be cast into its field.
    View view;
    // The quoted field name only labels the error raised when this id is absent from the source.
    view = finder.findRequiredView(source, R.id.tv_interest_title, "field 'mTvInterestTitle'");
    target.mTvInterestTitle = finder.castView(view, R.id.tv_interest_title, "field 'mTvInterestTitle'");
    view = finder.findRequiredView(source, R.id.tv_choose_count, "field 'mTvChooseCount'");
    target.mTvChooseCount = finder.castView(view, R.id.tv_choose_count, "field 'mTvChooseCount'");
    view = finder.findRequiredView(source, R.id.vp_book_sort, "field 'mVpBookSort'");
    target.mVpBookSort = finder.castView(view, R.id.vp_book_sort, "field 'mVpBookSort'");
    view = finder.findRequiredView(source, R.id.viewpager_indicator, "field 'mViewpagerIndicator'");
    target.mViewpagerIndicator = finder.castView(view, R.id.viewpager_indicator, "field 'mViewpagerIndicator'");
    view = finder.findRequiredView(source, R.id.tv_next_step, "field 'mTvNextStep'");
    target.mTvNextStep = finder.castView(view, R.id.tv_next_step, "field 'mTvNextStep'");
    view = finder.findRequiredView(source, R.id.ll_empty_view, "field 'mLlEmptyView'");
    target.mLlEmptyView = finder.castView(view, R.id.ll_empty_view, "field 'mLlEmptyView'");
    view = finder.findRequiredView(source, R.id.tv_retry, "field 'mTvRetry'");
    target.mTvRetry = finder.castView(view, R.id.tv_retry, "field 'mTvRetry'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field that bind set keeps the activity from holding on to views after release.
    target.mTvInterestTitle = null;
    target.mTvChooseCount = null;
    target.mVpBookSort = null;
    target.mViewpagerIndicator = null;
    target.mTvNextStep = null;
    target.mLlEmptyView = null;
    target.mTvRetry = null;
  }
}
