/*
 * Connects the views of an ItemFansRankHolder to its fields. bind looks up each view by id in the
 * source and assigns it, and unbind sets every one of those fields back to null. The two methods
 * cover the same fourteen fields, so a field added to one must be added to the other. Each lookup
 * goes through findRequiredView, so a missing id makes bind fail instead of leaving a field null.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class BookDetailRecyclerViewAdapter$ItemFansRankHolder$$ViewBinder<T extends BookDetailRecyclerViewAdapter.ItemFansRankHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The string passed with each id names the target field, so a failed lookup or cast reports
   * which field it was for.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // castView checks the found view against the field's widget type, so an id bound to the wrong
    // widget class fails here with the field name.
    target.mClrecommend = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.cl_recommend, "field 'mClrecommend'"), R.id.cl_recommend, "field 'mClrecommend'");
    target.mIvRecommendUser1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_recommend_user1, "field 'mIvRecommendUser1'"), R.id.iv_recommend_user1, "field 'mIvRecommendUser1'");
    target.mIvRecommendUser2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_recommend_user2, "field 'mIvRecommendUser2'"), R.id.iv_recommend_user2, "field 'mIvRecommendUser2'");
    target.mIvRecommendUser3 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_recommend_user3, "field 'mIvRecommendUser3'"), R.id.iv_recommend_user3, "field 'mIvRecommendUser3'");
    target.mTvRecommendUser = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_recomend_user, "field 'mTvRecommendUser'"), R.id.tv_recomend_user, "field 'mTvRecommendUser'");
    target.mTvRewardUser = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_reward_user, "field 'mTvRewardUser'"), R.id.tv_reward_user, "field 'mTvRewardUser'");
    // mRecommend, mReward and mFans are plain View fields, so they skip castView and take the
    // found view as is.
    target.mRecommend = (View) finder.findRequiredView(source, R.id.tv_recommend, "field 'mRecommend'");
    target.mReward = (View) finder.findRequiredView(source, R.id.tv_reward, "field 'mReward'");
    target.mIvRewardUser1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_reward_user1, "field 'mIvRewardUser1'"), R.id.iv_reward_user1, "field 'mIvRewardUser1'");
    target.mIvRewardUser2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_reward_user2, "field 'mIvRewardUser2'"), R.id.iv_reward_user2, "field 'mIvRewardUser2'");
    target.mIvRewardUser3 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_reward_user3, "field 'mIvRewardUser3'"), R.id.iv_reward_user3, "field 'mIvRewardUser3'");
    target.mFans = (View) finder.findRequiredView(source, R.id.cl_fans, "field 'mFans'");
    target.mTvRecommendTicketsCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_recommend_tickets_count, "field 'mTvRecommendTicketsCount'"), R.id.tv_recommend_tickets_count, "field 'mTvRecommendTicketsCount'");
    target.mTvRewardTicketsCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_reward_tickets_count, "field 'mTvRewardTicketsCount'"), R.id.tv_reward_tickets_count, "field 'mTvRewardTicketsCount'");
  }

  /**
   * Nulling each field drops the holder's references to the views, so it does not keep the old
   * view hierarchy reachable after unbind.
   */
  @Override
  public void unbind(T target) {
    target.mClrecommend = null;
    target.mIvRecommendUser1 = null;
    target.mIvRecommendUser2 = null;
    target.mIvRecommendUser3 = null;
    target.mTvRecommendUser = null;
    target.mTvRewardUser = null;
    target.mRecommend = null;
    target.mReward = null;
    target.mIvRewardUser1 = null;
    target.mIvRewardUser2 = null;
    target.mIvRewardUser3 = null;
    target.mFans = null;
    target.mTvRecommendTicketsCount = null;
    target.mTvRewardTicketsCount = null;
  }
}
