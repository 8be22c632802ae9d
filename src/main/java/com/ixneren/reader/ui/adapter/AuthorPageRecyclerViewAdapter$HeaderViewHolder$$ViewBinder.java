/*
 * Binds the intro text view of the author page's header holder: bind looks up tv_intro by ID in
 * source, and unbind sets it back to null.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class AuthorPageRecyclerViewAdapter$HeaderViewHolder$$ViewBinder<T extends AuthorPageRecyclerViewAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_intro, "field 'tv_intro'");
    target.tv_intro = finder.castView(view, R.id.tv_intro, "field 'tv_intro'");
  }

  @Override
  public void unbind(T target) {
    target.tv_intro = null;
  }
}
