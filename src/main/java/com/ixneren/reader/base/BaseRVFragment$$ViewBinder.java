/*
 * Binds the layout's recyclerView into the target's mRecyclerView field when bind runs, and sets
 * that field back to null in unbind.
 */
package com.ixneren.reader.base;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class BaseRVFragment$$ViewBinder<T extends com.ixneren.reader.base.BaseRVFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
