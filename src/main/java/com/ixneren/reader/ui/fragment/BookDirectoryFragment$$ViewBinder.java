/*
 * Binds the BookDirectoryFragment's views: bind finds each required view by id in the source and
 * casts it into the matching field on the target, and unbind nulls those same fields so the
 * fragment drops its references to them.
 */
package com.ixneren.reader.ui.fragment;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.view.pinnedheader.PinnedHeaderRecyclerView;

public class BookDirectoryFragment$$ViewBinder<T extends BookDirectoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string names the field in the error ButterKnife raises when the id is missing
    // from the layout.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
    target.swiperefreshlayout = finder.castView(view, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.swiperefreshlayout = null;
  }
}
