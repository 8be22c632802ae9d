/*
 * Sets the module's recycler view and swipe-refresh layout fields from views found by id in the
 * source, and sets both back to null in unbind.
 */
package com.ixneren.reader.ui.fragment.module;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class BookshelfListModule$$ViewBinder<T extends com.ixneren.reader.ui.fragment.module.BookshelfListModule> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups run in field order. A missing recyclerView id throws before swiperefreshlayout is
    // looked up, leaving that field untouched.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
    target.swiperefreshlayout = finder.castView(view, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
  }

  @Override public void unbind(T target) {
    // Clears exactly the two fields that bind set.
    target.mRecyclerView = null;
    target.swiperefreshlayout = null;
  }
}
