/*
 * Butter Knife binder for the circle holder in the interested-circle list. bind assigns the cover,
 * the name, the attention count and the attention view to the holder. unbind clears all four.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class InterestedCircleAdapter$CircleViewHolder$$ViewBinder<T extends InterestedCircleAdapter.CircleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id matches its field name; the lookup fails with the quoted field name if the id is
    // missing from the row layout.
    view = finder.findRequiredView(source, R.id.iv_circle_cover, "field 'iv_circle_cover'");
    target.iv_circle_cover = finder.castView(view, R.id.iv_circle_cover, "field 'iv_circle_cover'");
    view = finder.findRequiredView(source, R.id.tv_circle_name, "field 'tv_circle_name'");
    target.tv_circle_name = finder.castView(view, R.id.tv_circle_name, "field 'tv_circle_name'");
    view = finder.findRequiredView(source, R.id.tv_attention_count, "field 'tv_attention_count'");
    target.tv_attention_count = finder.castView(view, R.id.tv_attention_count, "field 'tv_attention_count'");
    view = finder.findRequiredView(source, R.id.tv_attention, "field 'tv_attention'");
    target.tv_attention = finder.castView(view, R.id.tv_attention, "field 'tv_attention'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same four fields that bind set.
    target.iv_circle_cover = null;
    target.tv_circle_name = null;
    target.tv_attention_count = null;
    target.tv_attention = null;
  }
}
