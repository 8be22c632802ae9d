/*
 * Wires a BetterDoubleGridView to its layout: bind looks up the recycler view and stores it, then
 * attaches click handlers that call balala and clickDone, while unbind clears the stored view.
 */
package com.ixneren.reader.view.search.betterDoubleGrid;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixneren.reader.R;

public class BetterDoubleGridView$$ViewBinder<T extends BetterDoubleGridView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the description string, when the id is absent from source,
    // so a layout without these ids fails at bind time.
    view = finder.findRequiredView(source, R.id.filter_recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.filter_recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ll_container, "method 'balala'");
    // The debouncing listener drops rapid repeat taps, so balala runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.balala();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_confirm, "method 'clickDone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickDone();
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the field is cleared; the click listeners stay attached to their views.
    target.recyclerView = null;
  }
}
