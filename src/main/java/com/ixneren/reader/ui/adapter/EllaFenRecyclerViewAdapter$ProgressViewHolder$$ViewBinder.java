/*
 * Stores the ProgressBar with id default_progress under source in ProgressViewHolder.pb and nulls
 * it on unbind; bind throws if the id is absent or the view is not a ProgressBar.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class EllaFenRecyclerViewAdapter$ProgressViewHolder$$ViewBinder<T extends EllaFenRecyclerViewAdapter.ProgressViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.pb = finder.castView((View) finder.findRequiredView(source, R.id.default_progress, "field 'pb'"), R.id.default_progress, "field 'pb'");
  }

  @Override
  public void unbind(T target) {
    target.pb = null;
  }
}
