/*
 * Fills the seven view fields of a chapter comment holder from its item view: the avatar and
 * praise icons, the user name, the topic text, the send time, and the praise and comment counts.
 * Each id is looked up and then cast to the field's type before it is assigned. Unbind sets the
 * same seven fields back to null.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class ForumPostAdapter$ChapterCommentHolder$$ViewBinder<T extends ForumPostAdapter.ChapterCommentHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the given field description when the id is
    // absent from source. A layout lacking any of these ids stops binding at that line, and fields
    // assigned before it stay set.
    view = finder.findRequiredView(source, R.id.iv_user_icon, "field 'mIvAvatar'");
    target.mIvAvatar = finder.castView(view, R.id.iv_user_icon, "field 'mIvAvatar'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view, R.id.tv_user_name, "field 'mTvUserName'");
    view = finder.findRequiredView(source, R.id.tv_topic_content, "field 'mTvTopicContent'");
    target.mTvTopicContent = finder.castView(view, R.id.tv_topic_content, "field 'mTvTopicContent'");
    view = finder.findRequiredView(source, R.id.tv_send_time, "field 'mTvSendTime'");
    target.mTvSendTime = finder.castView(view, R.id.tv_send_time, "field 'mTvSendTime'");
    view = finder.findRequiredView(source, R.id.tv_praise_count, "field 'mTvPraiseCount'");
    target.mTvPraiseCount = finder.castView(view, R.id.tv_praise_count, "field 'mTvPraiseCount'");
    view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'mTvCommentCount'");
    target.mTvCommentCount = finder.castView(view, R.id.tv_comment_count, "field 'mTvCommentCount'");
    view = finder.findRequiredView(source, R.id.iv_praise, "field 'mIvPraise'");
    target.mIvPraise = finder.castView(view, R.id.iv_praise, "field 'mIvPraise'");
  }

  @Override public void unbind(T target) {
    target.mIvAvatar = null;
    target.mTvUserName = null;
    target.mTvTopicContent = null;
    target.mTvSendTime = null;
    target.mTvPraiseCount = null;
    target.mTvCommentCount = null;
    target.mIvPraise = null;
  }
}
