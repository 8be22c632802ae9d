/*
 * Binds the BookRoomFragment's views: it casts the refresh layout and recycler view into fields,
 * stores the top bar as is, and links the back button to closeActivity. unbind nulls the three
 * stored fields.
 */
package com.ixneren.reader.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixneren.reader.R;
import com.ixneren.reader.view.recyclerview.swipe.IxnerenSwipeRefreshLayout;

public class BookRoomFragment$$ViewBinder<T extends BookRoomFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.topbar, "field 'topbar'");
    // The top bar goes into its field without castView.
    target.topbar = view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    // The back view is not stored. It only gets a click listener.
    view = finder.findRequiredView(source, R.id.back_iv, "method 'closeActivity'");
    // The debouncing listener drops extra clicks that come in quick succession, so closeActivity
    // is not called several times for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.closeActivity();
      }
    });
  }

  @Override public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.topbar = null;
    target.recyclerView = null;
  }
}
