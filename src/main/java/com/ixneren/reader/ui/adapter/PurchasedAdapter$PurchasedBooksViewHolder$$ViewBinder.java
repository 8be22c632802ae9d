/*
 * Binds the title text and the nested RecyclerView of a purchased-books section holder, and nulls
 * both in unbind so the holder drops its view references.
 */
package com.ixneren.reader.ui.adapter;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class PurchasedAdapter$PurchasedBooksViewHolder$$ViewBinder<T extends PurchasedAdapter.PurchasedBooksViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // A missing id makes the lookup fail, naming the quoted field.
        target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
        target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.mTvTitle = null;
        target.mRecyclerView = null;
    }
}
