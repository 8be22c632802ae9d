/*
 * Binds the message text view of a recommendation row to the holder's tv_message field, and clears
 * that field on unbind.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class BookShelfRecyclerViewAdapter$RecommentViewHolder$$ViewBinder<T extends BookShelfRecyclerViewAdapter.RecommentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target,
      Object source) {
    View view;
    // A layout without tv_message fails bind with an error naming that field.
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tv_message'");
    target.tv_message = finder.castView(view, R.id.tv_message, "field 'tv_message'");
  }

  @Override public void unbind(T target) {
    target.tv_message = null;
  }
}
