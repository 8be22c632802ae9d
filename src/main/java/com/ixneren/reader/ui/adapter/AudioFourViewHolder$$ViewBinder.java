/*
 * Looks up three book views by resource id in bind and writes them into the holder's fields, while
 * unbind nulls the same three fields, so it must follow bind.
 */
package com.ixneren.reader.ui.adapter;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * 四个一排
 */

public class AudioFourViewHolder$$ViewBinder<T extends AudioFourViewHolder>  implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // A missing id fails with the quoted field name, and castView converts the found view to
        // the field's declared type.
        target.cl_book1 = finder.castView(finder.findRequiredView(source,R.id.cl_book1,"field 'cl_book1'"),R.id.cl_book1,"field 'cl_book1'");
        target.cl_book2 = finder.castView(finder.findRequiredView(source,R.id.cl_book2,"field 'cl_book2'"),R.id.cl_book2,"field 'cl_book2'");
        target.cl_book3 = finder.castView(finder.findRequiredView(source,R.id.cl_book3,"field 'cl_book3'"),R.id.cl_book3,"field 'cl_book3'");
    }

    @Override
    public void unbind(T target) {
        target.cl_book1 = null;
        target.cl_book2 = null;
        target.cl_book3 = null;
    }
}
