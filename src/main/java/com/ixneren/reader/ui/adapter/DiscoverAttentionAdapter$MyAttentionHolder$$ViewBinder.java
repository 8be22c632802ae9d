/*
 * Binds the views of one followed-content row to the fields of a MyAttentionHolder so the adapter
 * can fill them without its own lookups. bind must run once against the row's root before the
 * holder's fields are read, and unbind clears the same seven fields again.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class DiscoverAttentionAdapter$MyAttentionHolder$$ViewBinder<T extends DiscoverAttentionAdapter.MyAttentionHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each of the seven views is looked up in source by id and then cast to its field's type. If a
   * view is absent or of the wrong type, ButterKnife throws with the quoted field description, and
   * binding stops at that point.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text is used only in ButterKnife's error message. It names the field that could
    // not be bound.
    view = finder.findRequiredView(source, R.id.tv_user_avatar, "field 'mIvUserIcon'");
    target.mIvUserIcon = finder.castView(view, R.id.tv_user_avatar, "field 'mIvUserIcon'");
    view = finder.findRequiredView(source, R.id.tv_attention_count_topic, "field 'mTvTopicCount'");
    target.mTvTopicCount = finder.castView(view, R.id.tv_attention_count_topic, "field 'mTvTopicCount'");
    view = finder.findRequiredView(source, R.id.tv_attention_count_user, "field 'mTvUserCount'");
    target.mTvUserCount = finder.castView(view, R.id.tv_attention_count_user, "field 'mTvUserCount'");
    view = finder.findRequiredView(source, R.id.tv_attention_count_forum, "field 'mTvForumCount'");
    target.mTvForumCount = finder.castView(view, R.id.tv_attention_count_forum, "field 'mTvForumCount'");
    view = finder.findRequiredView(source, R.id.ll_discover_attention_topic, "field 'mLlAttentionTopic'");
    target.mLlAttentionTopic = finder.castView(view, R.id.ll_discover_attention_topic, "field 'mLlAttentionTopic'");
    view = finder.findRequiredView(source, R.id.ll_discover_attention_forum, "field 'mLlDiscoverForum'");
    target.mLlDiscoverForum = finder.castView(view, R.id.ll_discover_attention_forum, "field 'mLlDiscoverForum'");
    view = finder.findRequiredView(source, R.id.ll_discover_attention_user, "field 'mLlDiscoverUser'");
    target.mLlDiscoverUser = finder.castView(view, R.id.ll_discover_attention_user, "field 'mLlDiscoverUser'");
  }

  /**
   * Sets every field that bind filled back to null so the holder no longer holds the row's views.
   * Fields must be read again only after a new bind.
   */
  @Override public void unbind(T target) {
    target.mIvUserIcon = null;
    target.mTvTopicCount = null;
    target.mTvUserCount = null;
    target.mTvForumCount = null;
    target.mLlAttentionTopic = null;
    target.mLlDiscoverForum = null;
    target.mLlDiscoverUser = null;
  }
}
