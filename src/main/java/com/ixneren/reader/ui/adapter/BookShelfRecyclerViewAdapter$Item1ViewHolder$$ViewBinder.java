/*
 * Wires six views of a bookshelf list row to the fields of its holder. bind looks up each id under
 * the given source and casts it to the field's type. unbind clears all six so the holder stops
 * referencing those views.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class BookShelfRecyclerViewAdapter$Item1ViewHolder$$ViewBinder<T extends BookShelfRecyclerViewAdapter.Item1ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The Finder decides how source is searched, so one binder serves any root it supports. Every
   * lookup is required, so a layout lacking one of these ids fails on that field instead of
   * leaving it null.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target,
      Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_bookname, "field 'tv_bookname'");
    target.tv_bookname = finder.castView(view, R.id.tv_bookname, "field 'tv_bookname'");
    view = finder.findRequiredView(source, R.id.tv_author, "field 'tv_author'");
    target.tv_author = finder.castView(view, R.id.tv_author, "field 'tv_author'");
    view = finder.findRequiredView(source, R.id.tv_progress, "field 'tv_progress'");
    target.tv_progress = finder.castView(view, R.id.tv_progress, "field 'tv_progress'");
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'iv_cover'");
    target.iv_cover = finder.castView(view, R.id.iv_cover, "field 'iv_cover'");
    view = finder.findRequiredView(source, R.id.tv_read_time, "field 'tv_read_time'");
    target.tv_read_time = finder.castView(view, R.id.tv_read_time, "field 'tv_read_time'");
    view = finder.findRequiredView(source, R.id.iv_update, "field 'iv_update'");
    target.iv_update = finder.castView(view, R.id.iv_update, "field 'iv_update'");
  }

  /**
   * Setting the fields to null releases the row's views; any later dereference of them by the
   * holder throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.tv_bookname = null;
    target.tv_author = null;
    target.tv_progress = null;
    target.iv_cover = null;
    target.tv_read_time = null;
    target.iv_update = null;
  }
}
