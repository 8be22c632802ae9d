/*
 * Fills and clears the four view fields of a SelectedTopicsViewHolder: tv_title, mTvMore and the
 * two subject_horizontal_scroll views. bind resolves each id from source and casts it to the
 * field's type, and unbind resets the same four fields to null.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class EllaFenListAdapter$SelectedTopicsViewHolder$$ViewBinder<T extends EllaFenListAdapter.SelectedTopicsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // The tv_more id feeds the field mTvMore, not a field named after the id, so renaming either
    // side means changing the lookup, the cast and the message text together.
    view = finder.findRequiredView(source, R.id.tv_more, "field 'mTvMore'");
    target.mTvMore = finder.castView(view, R.id.tv_more, "field 'mTvMore'");
    view = finder.findRequiredView(source, R.id.subject_horizontal_scroll_view, "field 'subject_horizontal_scroll_view'");
    target.subject_horizontal_scroll_view = finder.castView(view, R.id.subject_horizontal_scroll_view, "field 'subject_horizontal_scroll_view'");
    view = finder.findRequiredView(source, R.id.subject_horizontal_scroll_contentview, "field 'subject_horizontal_scroll_contentview'");
    target.subject_horizontal_scroll_contentview = finder.castView(view, R.id.subject_horizontal_scroll_contentview, "field 'subject_horizontal_scroll_contentview'");
  }

  @Override
  public void unbind(T target) {
    target.tv_title = null;
    target.mTvMore = null;
    target.subject_horizontal_scroll_view = null;
    target.subject_horizontal_scroll_contentview = null;
  }
}
