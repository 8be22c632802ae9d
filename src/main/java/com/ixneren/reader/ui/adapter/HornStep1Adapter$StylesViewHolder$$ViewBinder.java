/*
 * Finds the holder's RecyclerView by resource ID and casts it into mRecyclerView during bind, and
 * sets that field back to null in unbind; a layout without the ID makes bind fail.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class HornStep1Adapter$StylesViewHolder$$ViewBinder<T extends HornStep1Adapter.StylesViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_horn_style, "field 'mRecyclerView'");
        target.mRecyclerView =  finder.castView(view, R.id.rv_horn_style, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView =  null;
    }
}
