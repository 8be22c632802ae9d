/*
 * Binds a topic row's cover image, title and content text views onto the holder, and nulls the
 * three fields on unbind.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class EllaFenRecyclerViewAdapter$TopicViewHolder$$ViewBinder<T extends EllaFenRecyclerViewAdapter.TopicViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'iv_cover'");
    target.iv_cover = finder.castView(view, R.id.iv_cover, "field 'iv_cover'");
    // The title id feeds tv_bookname and the content id feeds tv_intro, so the error text names
    // those fields rather than the ids.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_bookname'");
    target.tv_bookname = finder.castView(view, R.id.tv_title, "field 'tv_bookname'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_intro'");
    target.tv_intro = finder.castView(view, R.id.tv_content, "field 'tv_intro'");
  }

  @Override
  public void unbind(T target) {
    // Mirrors bind field for field.
    target.iv_cover = null;
    target.tv_bookname = null;
    target.tv_intro = null;
  }
}
