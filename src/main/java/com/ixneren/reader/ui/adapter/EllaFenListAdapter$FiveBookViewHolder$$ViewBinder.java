/*
 * Binds four required ViewGroup slots, R.id.cl_book1 to cl_book4, from the source onto the holder.
 * Unbind sets the same four fields back to null.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class EllaFenListAdapter$FiveBookViewHolder$$ViewBinder<T extends EllaFenListAdapter.FiveBookViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each slot is cast only to ViewGroup, so any layout subclass declared in the XML is
        // accepted. A view that is not a ViewGroup makes castView throw.
        target.cl_book1 = (ViewGroup)finder.castView((View)finder.findRequiredView(source, R.id.cl_book1, "field 'cl_book1'"), R.id.cl_book1, "field 'cl_book1'");
        target.cl_book2 = (ViewGroup)finder.castView((View)finder.findRequiredView(source, R.id.cl_book2, "field 'cl_book2'"), R.id.cl_book2, "field 'cl_book2'");
        target.cl_book3 = (ViewGroup)finder.castView((View)finder.findRequiredView(source, R.id.cl_book3, "field 'cl_book3'"), R.id.cl_book3, "field 'cl_book3'");
        target.cl_book4 = (ViewGroup)finder.castView((View)finder.findRequiredView(source, R.id.cl_book4, "field 'cl_book4'"), R.id.cl_book4, "field 'cl_book4'");
    }

    @Override
    public void unbind(T target) {
        target.cl_book1 = null;
        target.cl_book2 = null;
        target.cl_book3 = null;
        target.cl_book4 = null;
    }
}
