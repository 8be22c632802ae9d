/*
 * Binds the time, title and summary TextViews of MyMessageDetailActivity by id, and nulls all
 * three on unbind.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class MyMessageDetailActivity$$ViewBinder<T extends MyMessageDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Each required lookup throws if its id is absent, so the layout must hold all three notice
    // views.
    View view;
    view = finder.findRequiredView(source, R.id.notice_time_tv, "field 'noticeTimeTv'");
    target.noticeTimeTv = finder.castView(view, R.id.notice_time_tv, "field 'noticeTimeTv'");
    view = finder.findRequiredView(source, R.id.notice_title_tv, "field 'noticeTitleTv'");
    target.noticeTitleTv = finder.castView(view, R.id.notice_title_tv, "field 'noticeTitleTv'");
    view = finder.findRequiredView(source, R.id.notice_summary_tv, "field 'noticeSummaryTv'");
    target.noticeSummaryTv = finder.castView(view, R.id.notice_summary_tv, "field 'noticeSummaryTv'");
  }

  @Override
  public void unbind(T target) {
    // Cleared in bind order. Each field bound above needs its line here.
    target.noticeTimeTv = null;
    target.noticeTitleTv = null;
    target.noticeSummaryTv = null;
  }
}
