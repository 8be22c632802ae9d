/*
 * Fills the search screen's view fields on a SearchActivity from a source view. bind looks up each
 * required id, casts it to the field's type where the field is narrower than View, and stores it
 * on the target. It also hooks the clear-history control to clearHistory. unbind nulls the same
 * six fields.
 */
package com.ixneren.reader.ui;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixneren.reader.R;
import com.ixneren.reader.view.search.DropDownEditText;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_history, "field 'll_history'");
    target.ll_history = view;
    view = finder.findRequiredView(source, R.id.websearch_header_back, "field 'conback'");
    target.conback = view;
    view = finder.findRequiredView(source, R.id.recycleViewResult, "field 'recyclerViewResult'");
    target.recyclerViewResult = finder.castView(view, R.id.recycleViewResult, "field 'recyclerViewResult'");
    view = finder.findRequiredView(source, R.id.recycleViewHistory, "field 'recyclerViewHistory'");
    target.recyclerViewHistory = finder.castView(view, R.id.recycleViewHistory, "field 'recyclerViewHistory'");
    view = finder.findRequiredView(source, R.id.searchBar, "field 'dropDownEditText'");
    target.dropDownEditText = finder.castView(view, R.id.searchBar, "field 'dropDownEditText'");
    view = finder.findRequiredView(source, R.id.clearTextBtn, "field 'clearTextBtn'");
    target.clearTextBtn = finder.castView(view, R.id.clearTextBtn, "field 'clearTextBtn'");
    // The clear-history control is looked up only to attach its listener. No field keeps it, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_clear_history, "method 'clearHistory'");
    // The debouncing listener drops a click that lands together with the one before it, so a
    // double tap runs clearHistory once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clearHistory();
      }
    });
  }

  /**
   * Nulls exactly the six fields that bind set. The click listener stays attached to its view.
   */
  @Override public void unbind(T target) {
    target.ll_history = null;
    target.conback = null;
    target.recyclerViewResult = null;
    target.recyclerViewHistory = null;
    target.dropDownEditText = null;
    target.clearTextBtn = null;
  }
}
