/*
 * Binds five entry views of a header row to plain View fields on the holder: R.id.ll_type,
 * ll_free, ll_rank, ll_book and ll_payment_month. Unbind nulls all five.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class EllaFenListAdapter$HeadViewHolder$$ViewBinder<T extends EllaFenListAdapter.HeadViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Because the fields are typed View, the result of findRequiredView is stored without a
        // castView step. Only the presence of each view is checked, not its widget type.
        target.bookType = (View)finder.findRequiredView(source, R.id.ll_type, "field 'bookType'");
        target.freeBook = (View)finder.findRequiredView(source, R.id.ll_free, "field 'freeBook'");
        target.rankBook = (View)finder.findRequiredView(source, R.id.ll_rank, "field 'rankBook'");
        target.bookList = (View)finder.findRequiredView(source, R.id.ll_book, "field 'bookList'");
        target.monthPayment = (View)finder.findRequiredView(source, R.id.ll_payment_month, "field 'monthPayment'");
    }

    @Override
    public void unbind(T target) {
        target.bookType = null;
        target.freeBook = null;
        target.rankBook = null;
        target.bookList = null;
        target.monthPayment = null;
    }
}
