/*
 * Binds the seven annotated views of the classification activity to their layout ids in bind and
 * clears them all in unbind.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class BooksClassificationActivity$$ViewBinder<T extends BooksClassificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with a message naming this field if the id is absent from source, so
    // a layout lacking any of these ids stops binding there.
    target.mTvInterestTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_interest_title, "field 'mTvInterestTitle'"), R.id.tv_interest_title, "field 'mTvInterestTitle'");
    target.mTvChooseCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_choose_count, "field 'mTvChooseCount'"), R.id.tv_choose_count, "field 'mTvChooseCount'");
    target.mVpBookSort = finder.castView((View) finder.findRequiredView(source, R.id.vp_book_sort, "field 'mVpBookSort'"), R.id.vp_book_sort, "field 'mVpBookSort'");
    target.mViewpagerIndicator = finder.castView((View) finder.findRequiredView(source, R.id.viewpager_indicator, "field 'mViewpagerIndicator'"), R.id.viewpager_indicator, "field 'mViewpagerIndicator'");
    target.mTvNextStep = finder.castView((View) finder.findRequiredView(source, R.id.tv_next_step, "field 'mTvNextStep'"), R.id.tv_next_step, "field 'mTvNextStep'");
    target.mLlEmptyView = finder.castView((View) finder.findRequiredView(source, R.id.ll_empty_view, "field 'mLlEmptyView'"), R.id.ll_empty_view, "field 'mLlEmptyView'");
    target.mTvRetry = finder.castView((View) finder.findRequiredView(source, R.id.tv_retry, "field 'mTvRetry'"), R.id.tv_retry, "field 'mTvRetry'");
  }

  @Override
  public void unbind(T target) {
    target.mTvInterestTitle = null;
    target.mTvChooseCount = null;
    target.mVpBookSort = null;
    target.mViewpagerIndicator = null;
    target.mTvNextStep = null;
    target.mLlEmptyView = null;
    target.mTvRetry = null;
  }
}
