/*
 * Binds the 'more' TextView and four ConstraintLayout cells, R.id.cl_guess_book_1 to
 * cl_guess_book_4, onto the holder, with the field numbers matching the id numbers one to one.
 * Unbind nulls all five.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class EllaFenListAdapter$GuessLikeAdapter$$ViewBinder<T extends EllaFenListAdapter.GuessLikeAdapter>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // All five views are required. If the layout lacks any of them, or one is not of the
        // declared type, bind throws, and the message carries the field description given here.
        target.mTvMore = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_more, "field 'mTvMore'"), R.id.tv_more, "field 'mTvMore'");
        target.mClGuessLike1 = (ConstraintLayout)finder.castView((View)finder.findRequiredView(source, R.id.cl_guess_book_1, "field 'mClGuessLike1'"), R.id.cl_guess_book_1, "field 'mClGuessLike1'");
        target.mClGuessLike2 = (ConstraintLayout)finder.castView((View)finder.findRequiredView(source, R.id.cl_guess_book_2, "field 'mClGuessLike2'"), R.id.cl_guess_book_2, "field 'mClGuessLike2'");
        target.mClGuessLike3 = (ConstraintLayout)finder.castView((View)finder.findRequiredView(source, R.id.cl_guess_book_3, "field 'mClGuessLike3'"), R.id.cl_guess_book_3, "field 'mClGuessLike3'");
        target.mClGuessLike4 = (ConstraintLayout)finder.castView((View)finder.findRequiredView(source, R.id.cl_guess_book_4, "field 'mClGuessLike4'"), R.id.cl_guess_book_4, "field 'mClGuessLike4'");
    }

    /**
     * Unbind runs in the same order as bind and releases every field that bind set.
     */
    @Override
    public void unbind(T target) {
        target.mTvMore = null;
        target.mClGuessLike1 = null;
        target.mClGuessLike2 = null;
        target.mClGuessLike3 = null;
        target.mClGuessLike4 = null;
    }
}
