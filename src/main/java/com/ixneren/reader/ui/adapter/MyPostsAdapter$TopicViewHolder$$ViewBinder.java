/*
 * Binds a topic row's name, post count and delete icon from the source into the holder and clears
 * them on unbind.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class MyPostsAdapter$TopicViewHolder$$ViewBinder<T extends MyPostsAdapter.TopicViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws with its quoted field description when the id is missing, so the error
    // names the holder field to check.
    view = finder.findRequiredView(source, R.id.tv_topic_name, "field 'tv_topic_name'");
    target.tv_topic_name = finder.castView(view, R.id.tv_topic_name, "field 'tv_topic_name'");
    view = finder.findRequiredView(source, R.id.tv_post_count, "field 'tv_post_count'");
    target.tv_post_count = finder.castView(view, R.id.tv_post_count, "field 'tv_post_count'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'iv_delete'");
    target.iv_delete = finder.castView(view, R.id.iv_delete, "field 'iv_delete'");
  }

  @Override
  public void unbind(T target) {
    // Nulling all three fields releases the holder's references to the row views.
    target.tv_topic_name = null;
    target.tv_post_count = null;
    target.iv_delete = null;
  }
}
