/*
 * Connects the topic detail screen's views to fields on the activity and later releases them. It
 * uses ButterKnife's Finder to look up each view by resource id in the given source, then casts it
 * to the field's type. bind must run once the layout is in place, because every lookup is
 * required. unbind sets the same twelve fields back to null, so the activity no longer holds those
 * views.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class TopicDetailActivity$$ViewBinder<T extends TopicDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with an error that includes the quoted field description if
   * the id is missing. So every id listed here must be present in the inflated layout, and the
   * description only serves to name the field in that error.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // A single local variable is reused for each lookup and immediately stored into the matching
    // field.
    View view;
    view = finder.findRequiredView(source, R.id.tv_topic_title, "field 'mTvTopicName'");
    target.mTvTopicName = finder.castView(view, R.id.tv_topic_title, "field 'mTvTopicName'");
    view = finder.findRequiredView(source, R.id.tv_member_count, "field 'mTvAttentionNumber'");
    target.mTvAttentionNumber = finder.castView(view, R.id.tv_member_count, "field 'mTvAttentionNumber'");
    view = finder.findRequiredView(source, R.id.tv_post_count, "field 'mTvTopicNumber'");
    target.mTvTopicNumber = finder.castView(view, R.id.tv_post_count, "field 'mTvTopicNumber'");
    view = finder.findRequiredView(source, R.id.collapsing, "field 'mCollapsing'");
    target.mCollapsing = finder.castView(view, R.id.collapsing, "field 'mCollapsing'");
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, R.id.appBarLayout, "field 'mAppBarLayout'");
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'mMagicIndicator'");
    target.mMagicIndicator = finder.castView(view, R.id.magic_indicator, "field 'mMagicIndicator'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tv_create_post, "field 'mTvCreatePost'");
    // mTvCreatePost receives the view without castView, so the field only needs to accept a plain
    // View.
    target.mTvCreatePost = view;
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'mSwiperefreshlayout'");
    target.mSwiperefreshlayout = finder.castView(view, R.id.swiperefreshlayout, "field 'mSwiperefreshlayout'");
    view = finder.findRequiredView(source, R.id.tv_attention_state, "field 'mTvAttentionState'");
    target.mTvAttentionState = finder.castView(view, R.id.tv_attention_state, "field 'mTvAttentionState'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.spinner, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.spinner, "field 'spinner'");
  }

  /**
   * Clears exactly the fields that bind assigned. Once this runs, the fields must not be used
   * until bind is called again.
   */
  @Override public void unbind(T target) {
    target.mTvTopicName = null;
    target.mTvAttentionNumber = null;
    target.mTvTopicNumber = null;
    target.mCollapsing = null;
    target.mAppBarLayout = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.mTvCreatePost = null;
    target.mSwiperefreshlayout = null;
    target.mTvAttentionState = null;
    target.tv_title = null;
    target.spinner = null;
  }
}
