/*
 * Binds the views of a NoticeDetailActivity: each required view is looked up by resource id in the
 * given source and stored in the matching target field. unbind clears the same five fields so the
 * activity no longer holds the views.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class NoticeDetailActivity$$ViewBinder<T extends NoticeDetailActivity>
  implements ButterKnife.ViewBinder<T>
{
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // findRequiredView fails with the quoted field description when the id is absent. castView
    // then checks that the view has the field's declared type.
    target.noticeTitleTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.notice_title_tv, "field 'noticeTitleTv'"), R.id.notice_title_tv, "field 'noticeTitleTv'"));
    target.noticeTimeTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.notice_time_tv, "field 'noticeTimeTv'"), R.id.notice_time_tv, "field 'noticeTimeTv'"));
    target.noticeSummaryTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.notice_summary_tv, "field 'noticeSummaryTv'"), R.id.notice_summary_tv, "field 'noticeSummaryTv'"));
    
    // divider is stored as a plain View, so no cast step is needed.
    target.divider = ((View)finder.findRequiredView(source, R.id.divider, "field 'divider'"));
    target.ivContent = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_content, "field 'ivContent'"), R.id.iv_content, "field 'ivContent'"));
  }
  
  public void unbind(T target)
  {
    target.noticeTitleTv = null;
    target.noticeTimeTv = null;
    target.noticeSummaryTv = null;
    target.divider = null;
    target.ivContent = null;
  }
}
