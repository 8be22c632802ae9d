/*
 * Attaches the interest list, its more link and its empty-state text from one item layout to a
 * BSInterestItemHolder, and clears them on unbind. Both methods touch the same three fields, so
 * adding a binding needs a matching null assignment.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class BookShelfAttentionAdapter$BSInterestItemHolder$$ViewBinder<T extends com.ixneren.reader.ui.adapter.BookShelfAttentionAdapter.BSInterestItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This lookup is required: if the layout lacks interest_recyclerView, bind fails here and
    // neither later field is set.
    view = finder.findRequiredView(source, R.id.interest_recyclerView, "field 'interest_recyclerView'");
    target.interest_recyclerView = finder.castView(view, R.id.interest_recyclerView, "field 'interest_recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tv_more'");
    target.tv_more = finder.castView(view, R.id.tv_more, "field 'tv_more'");
    view = finder.findRequiredView(source, R.id.tv_empty_text, "field 'tv_empty_text'");
    target.tv_empty_text = finder.castView(view, R.id.tv_empty_text, "field 'tv_empty_text'");
  }

  /**
   * Nulls all three fields that bind set, so reading them afterwards yields null.
   */
  @Override public void unbind(T target) {
    target.interest_recyclerView = null;
    target.tv_more = null;
    target.tv_empty_text = null;
  }
}
