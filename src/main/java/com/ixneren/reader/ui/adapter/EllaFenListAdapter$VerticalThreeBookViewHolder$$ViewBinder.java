/*
 * Binds five view fields of a VerticalThreeBookViewHolder: the more view, three book containers
 * and the title. Each id is looked up in source, required to exist, and cast to its field's type,
 * and unbind nulls the same five fields.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class EllaFenListAdapter$VerticalThreeBookViewHolder$$ViewBinder<T extends EllaFenListAdapter.VerticalThreeBookViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_more, "field 'mTvMore'");
    target.mTvMore = finder.castView(view, R.id.tv_more, "field 'mTvMore'");
    // The ids cl_guess_book_1 to 3 land in fields named mClGuessLike1 to 3 in matching order, so
    // slot n always maps to field n.
    view = finder.findRequiredView(source, R.id.cl_guess_book_1, "field 'mClGuessLike1'");
    target.mClGuessLike1 = finder.castView(view, R.id.cl_guess_book_1, "field 'mClGuessLike1'");
    view = finder.findRequiredView(source, R.id.cl_guess_book_2, "field 'mClGuessLike2'");
    target.mClGuessLike2 = finder.castView(view, R.id.cl_guess_book_2, "field 'mClGuessLike2'");
    view = finder.findRequiredView(source, R.id.cl_guess_book_3, "field 'mClGuessLike3'");
    target.mClGuessLike3 = finder.castView(view, R.id.cl_guess_book_3, "field 'mClGuessLike3'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
  }

  @Override
  public void unbind(T target) {
    target.mTvMore = null;
    target.mClGuessLike1 = null;
    target.mClGuessLike2 = null;
    target.mClGuessLike3 = null;
    target.tv_title = null;
  }
}
