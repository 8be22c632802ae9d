/*
 * Looks up a title text view and three book row views in a row's view tree and stores them on the
 * holder; unbind clears those same four fields.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class EllaFenRecyclerViewAdapter$RecommendByUserInfoViewHolder$$ViewBinder<T extends EllaFenRecyclerViewAdapter.RecommendByUserInfoViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is absent from the
    // source tree, so a layout without any of these four ids fails at bind time.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.ll_book_1, "field 'll_book_1'");
    // No castView here, so each book row is held as a plain View.
    target.ll_book_1 = view;
    view = finder.findRequiredView(source, R.id.ll_book_2, "field 'll_book_2'");
    target.ll_book_2 = view;
    view = finder.findRequiredView(source, R.id.ll_book_3, "field 'll_book_3'");
    target.ll_book_3 = view;
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the holder's hold on the views.
    target.tv_title = null;
    target.ll_book_1 = null;
    target.ll_book_2 = null;
    target.ll_book_3 = null;
  }
}
