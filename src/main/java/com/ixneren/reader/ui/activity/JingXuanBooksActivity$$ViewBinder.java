/*
 * Extends the recycler-list base binder with the title text view of JingXuanBooksActivity.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity$$ViewBinder;

public class JingXuanBooksActivity$$ViewBinder<T extends JingXuanBooksActivity> extends BaseRVActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The base binder binds its own views before tv_title. unbind mirrors this by letting the base
    // clear its fields first.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tv_title = null;
  }
}
