/*
 * Binds an OpenVipFragment's recycler view and error view from the source by resource id, failing
 * if either id is missing, and unbind sets both fields back to null.
 */
package com.ixneren.reader.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class OpenVipFragment$$ViewBinder<T extends OpenVipFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.error, "field 'mErrorView'");
        target.mErrorView = finder.castView(view, R.id.error, "field 'mErrorView'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the two fields that bind assigned.
        target.mRecyclerView = null;
        target.mErrorView = null;
    }
}
