/*
 * Binds RanklistTop3Activity's recycler view and its IxnerenSwipeRefreshLayout to the views with
 * ids recyclerView and swiperefreshlayout. Each lookup fails with an error naming the field if the
 * view is missing or of the wrong type.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.view.recyclerview.swipe.IxnerenSwipeRefreshLayout;

public class RanklistTop3Activity$$ViewBinder<T extends RanklistTop3Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'");
  }

  /**
   * Once both fields are cleared here, any later use of them from the activity meets null.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
