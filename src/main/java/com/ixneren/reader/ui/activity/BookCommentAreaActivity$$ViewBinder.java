/*
 * ButterKnife binder: super.bind binds the base activity's fields first, then tv_title. unbind
 * clears the base fields and then tv_title, so the activity holds no views afterwards.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity$$ViewBinder;

public class BookCommentAreaActivity$$ViewBinder<T extends BookCommentAreaActivity> extends BaseRVActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.tv_title = null;
  }
}
