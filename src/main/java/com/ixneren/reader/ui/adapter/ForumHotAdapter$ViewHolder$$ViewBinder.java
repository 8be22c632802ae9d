/*
 * Looks up the forum name view and the attention-state view by id inside the holder's item view
 * and stores them on the holder. Unbind clears both fields so the holder no longer keeps those
 * views.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class ForumHotAdapter$ViewHolder$$ViewBinder<T extends ForumHotAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_forum_name, "field 'mText'");
    target.mText = finder.castView(view, R.id.tv_forum_name, "field 'mText'");
    view = finder.findRequiredView(source, R.id.tv_attention_state, "field 'mTvAttentionState'");
    target.mTvAttentionState = finder.castView(view, R.id.tv_attention_state, "field 'mTvAttentionState'");
  }

  @Override public void unbind(T target) {
    target.mText = null;
    target.mTvAttentionState = null;
  }
}
