/*
 * Butter Knife binder for the topic holder in the community list. bind assigns the topic container
 * and the more-topics view, and unbind sets both back to null.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class CommunityAdapter$TopicAdapter$$ViewBinder<T extends CommunityAdapter.TopicAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ll_topic_container maps to mLlTopicContainer and tv_more_topic maps to mTvMoreTopic; each
    // lookup fails if its id is missing.
    view = finder.findRequiredView(source, R.id.ll_topic_container, "field 'mLlTopicContainer'");
    target.mLlTopicContainer = finder.castView(view, R.id.ll_topic_container, "field 'mLlTopicContainer'");
    view = finder.findRequiredView(source, R.id.tv_more_topic, "field 'mTvMoreTopic'");
    target.mTvMoreTopic = finder.castView(view, R.id.tv_more_topic, "field 'mTvMoreTopic'");
  }

  @Override
  public void unbind(T target) {
    target.mLlTopicContainer = null;
    target.mTvMoreTopic = null;
  }
}
