/*
 * Wires a free channel holder to its item view: a nested RecyclerView, a title, three separate
 * text views for seconds, minutes and hours, and a more link. Each field is found by id and cast
 * in turn, and unbind nulls all six so the holder drops the views.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class FreeChannelAdapter$FreeChannelViewHolder$$ViewBinder<T extends FreeChannelAdapter.FreeChannelViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // The time display is split over three views, each bound on its own id. All three must be
    // present in the layout, or binding stops with an error naming the missing field.
    view = finder.findRequiredView(source, R.id.tv_time_second, "field 'tv_time_second'");
    target.tv_time_second = finder.castView(view, R.id.tv_time_second, "field 'tv_time_second'");
    view = finder.findRequiredView(source, R.id.tv_time_minute, "field 'tv_time_minute'");
    target.tv_time_minute = finder.castView(view, R.id.tv_time_minute, "field 'tv_time_minute'");
    view = finder.findRequiredView(source, R.id.tv_time_hour, "field 'tv_time_hour'");
    target.tv_time_hour = finder.castView(view, R.id.tv_time_hour, "field 'tv_time_hour'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'mTvMore'");
    target.mTvMore = finder.castView(view, R.id.tv_more, "field 'mTvMore'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.tv_title = null;
    target.tv_time_second = null;
    target.tv_time_minute = null;
    target.tv_time_hour = null;
    target.mTvMore = null;
  }
}
