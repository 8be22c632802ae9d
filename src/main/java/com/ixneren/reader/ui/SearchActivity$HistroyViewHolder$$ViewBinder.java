/*
 * Binds a history row holder's tv_key field to the TextView with that id in the row view, and
 * nulls it in unbind.
 */
package com.ixneren.reader.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class SearchActivity$HistroyViewHolder$$ViewBinder<T extends SearchActivity.HistroyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_key, "field 'tv_key'");
    target.tv_key = finder.castView(view, R.id.tv_key, "field 'tv_key'");
  }

  @Override public void unbind(T target) {
    target.tv_key = null;
  }
}
