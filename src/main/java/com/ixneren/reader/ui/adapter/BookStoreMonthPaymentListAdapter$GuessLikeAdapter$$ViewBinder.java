/*
 * Connects a guess-you-like block to its holder. bind finds the "more" text view and four
 * ConstraintLayout book slots by id under source and stores them in fields. unbind clears all
 * five.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class BookStoreMonthPaymentListAdapter$GuessLikeAdapter$$ViewBinder<T extends BookStoreMonthPaymentListAdapter.GuessLikeAdapter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target,
      Object source) {
    View view;
    // The quoted text names the field, not the id, so a failure for tv_more reports mTvMore.
    view = finder.findRequiredView(source, R.id.tv_more, "field 'mTvMore'");
    target.mTvMore = finder.castView(view, R.id.tv_more, "field 'mTvMore'");
    // The four slots map one to one, cl_guess_book_1 to mClGuessLike1 through cl_guess_book_4 to
    // mClGuessLike4. castView fails if a slot in the layout is not a ConstraintLayout.
    view = finder.findRequiredView(source, R.id.cl_guess_book_1, "field 'mClGuessLike1'");
    target.mClGuessLike1 = finder.castView(view, R.id.cl_guess_book_1, "field 'mClGuessLike1'");
    view = finder.findRequiredView(source, R.id.cl_guess_book_2, "field 'mClGuessLike2'");
    target.mClGuessLike2 = finder.castView(view, R.id.cl_guess_book_2, "field 'mClGuessLike2'");
    view = finder.findRequiredView(source, R.id.cl_guess_book_3, "field 'mClGuessLike3'");
    target.mClGuessLike3 = finder.castView(view, R.id.cl_guess_book_3, "field 'mClGuessLike3'");
    view = finder.findRequiredView(source, R.id.cl_guess_book_4, "field 'mClGuessLike4'");
    target.mClGuessLike4 = finder.castView(view, R.id.cl_guess_book_4, "field 'mClGuessLike4'");
  }

  @Override public void unbind(T target) {
    target.mTvMore = null;
    target.mClGuessLike1 = null;
    target.mClGuessLike2 = null;
    target.mClGuessLike3 = null;
    target.mClGuessLike4 = null;
  }
}
