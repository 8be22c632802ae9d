/*
 * Wires a pair of price TextViews, an original price and a new price, for each of four book slots
 * from the source onto the holder, and unbind clears all eight. Bind fills the fields in slot
 * order, original before new. It stops with an exception at the first missing or mistyped view, so
 * the fields after that view stay unset.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class EllaFenListAdapter$FourBookDiscountedViewHolder$$ViewBinder<T extends EllaFenListAdapter.FourBookDiscountedViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The quoted description, here field 'tv_original_price1', only feeds the error message,
        // while the lookup itself goes by the id. Renaming the field without updating the string
        // therefore leaves a stale name in the message.
        target.tv_original_price1 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_original_price1, "field 'tv_original_price1'"), R.id.tv_original_price1, "field 'tv_original_price1'");
        target.tv_new_price1 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_new_price1, "field 'tv_new_price1'"), R.id.tv_new_price1, "field 'tv_new_price1'");
        target.tv_original_price2 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_original_price2, "field 'tv_original_price2'"), R.id.tv_original_price2, "field 'tv_original_price2'");
        target.tv_new_price2 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_new_price2, "field 'tv_new_price2'"), R.id.tv_new_price2, "field 'tv_new_price2'");
        target.tv_original_price3 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_original_price3, "field 'tv_original_price3'"), R.id.tv_original_price3, "field 'tv_original_price3'");
        target.tv_new_price3 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_new_price3, "field 'tv_new_price3'"), R.id.tv_new_price3, "field 'tv_new_price3'");
        target.tv_original_price4 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_original_price4, "field 'tv_original_price4'"), R.id.tv_original_price4, "field 'tv_original_price4'");
        target.tv_new_price4 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_new_price4, "field 'tv_new_price4'"), R.id.tv_new_price4, "field 'tv_new_price4'");
    }

    /**
     * Unbind only nulls the eight fields and does not touch the views themselves, so reusing the
     * holder needs a fresh bind.
     */
    @Override
    public void unbind(T target) {
        target.tv_original_price1 = null;
        target.tv_new_price1 = null;
        target.tv_original_price2 = null;
        target.tv_new_price2 = null;
        target.tv_original_price3 = null;
        target.tv_new_price3 = null;
        target.tv_original_price4 = null;
        target.tv_new_price4 = null;
    }
}
