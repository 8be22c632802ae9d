/*
 * Connects views of UpdateRemindActivity's layout to its fields and clears them again. bind first
 * lets the BaseRVActivity binder fill the inherited fields, then looks up each required view by
 * its R.id and casts it to the field's type; unbind runs the parent's unbind and then sets the
 * same twelve fields back to null. The quoted field names only label the error raised when a view
 * is absent or of the wrong type.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.ixneren.reader.view.SwitchButton;
import com.ixneren.reader.view.recyclerview.EasyRecyclerView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity$$ViewBinder;

public class UpdateRemindActivity$$ViewBinder<T extends UpdateRemindActivity> extends BaseRVActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder goes first so the inherited fields are bound before this class adds its
    // own; the lookups after it do not depend on one another, so their order does not matter.
    super.bind(finder, target, source);
    View view;
    // findRequiredView fails instead of returning null, so a layout without setting_books_push
    // stops binding here rather than leaving mSbRecommendBooks empty.
    view = finder.findRequiredView(source, R.id.setting_books_push, "field 'mSbRecommendBooks'");
    target.mSbRecommendBooks = finder.castView(view, R.id.setting_books_push, "field 'mSbRecommendBooks'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_select_all, "field 'mTvSelectAll'");
    target.mTvSelectAll = finder.castView(view, R.id.tv_select_all, "field 'mTvSelectAll'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete'");
    target.mTvDelete = finder.castView(view, R.id.tv_delete, "field 'mTvDelete'");
    view = finder.findRequiredView(source, R.id.rl_recommend_books, "field 'mViewRecommendBooks'");
    target.mViewRecommendBooks = finder.castView(view, R.id.rl_recommend_books, "field 'mViewRecommendBooks'");
    view = finder.findRequiredView(source, R.id.rl_receive_time, "field 'mRlReceiveTime'");
    target.mRlReceiveTime = finder.castView(view, R.id.rl_receive_time, "field 'mRlReceiveTime'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'mTvStartTime'");
    target.mTvStartTime = finder.castView(view, R.id.tv_start_time, "field 'mTvStartTime'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'mTvEndTime'");
    target.mTvEndTime = finder.castView(view, R.id.tv_end_time, "field 'mTvEndTime'");
    view = finder.findRequiredView(source, R.id.view_divider_1, "field 'mViewDivider1'");
    target.mViewDivider1 = finder.castView(view, R.id.view_divider_1, "field 'mViewDivider1'");
    view = finder.findRequiredView(source, R.id.view_divider_2, "field 'mViewDivider2'");
    target.mViewDivider2 = finder.castView(view, R.id.view_divider_2, "field 'mViewDivider2'");
    view = finder.findRequiredView(source, R.id.tv_head, "field 'tv_head'");
    target.tv_head = finder.castView(view, R.id.tv_head, "field 'tv_head'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
  }

  @Override
  public void unbind(T target) {
    // After this every field bound here is null, so the activity must not touch these views until
    // bind runs again.
    super.unbind(target);
    target.mSbRecommendBooks = null;
    target.mRecyclerView = null;
    target.mTvSelectAll = null;
    target.mTvDelete = null;
    target.mViewRecommendBooks = null;
    target.mRlReceiveTime = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mViewDivider1 = null;
    target.mViewDivider2 = null;
    target.tv_head = null;
    target.mIvBack = null;
  }
}
