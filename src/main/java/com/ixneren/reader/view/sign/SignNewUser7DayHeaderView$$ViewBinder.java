/*
 * Connects a SignNewUser7DayHeaderView to eight views in its layout. Each view is found by
 * resource id in the source, cast to the type of its field, and stored on the target. The fields
 * must be bound before the view reads them, and unbind clears the same eight fields afterwards.
 */
package com.ixneren.reader.view.sign;

import android.view.View;

import com.ixneren.reader.R;

public class SignNewUser7DayHeaderView$$ViewBinder<T extends com.ixneren.reader.view.sign.SignNewUser7DayHeaderView> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so an id missing from the source, or a view whose type does not
   * match its field, makes ButterKnife raise an error that quotes the field description.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // The same local variable is reused to hold each view found in turn.
    View view;
    view = finder.findRequiredView(source, R.id.tv_today_award, "field 'mTvTodayAward'");
    target.mTvTodayAward = finder.castView(view, R.id.tv_today_award, "field 'mTvTodayAward'");
    view = finder.findRequiredView(source, R.id.tv_sign_detail_title, "field 'mTvSignDetailTitle'");
    target.mTvSignDetailTitle = finder.castView(view, R.id.tv_sign_detail_title, "field 'mTvSignDetailTitle'");
    view = finder.findRequiredView(source, R.id.tv_sign_total_count, "field 'mTvSignTotalCount'");
    target.mTvSignTotalCount = finder.castView(view, R.id.tv_sign_total_count, "field 'mTvSignTotalCount'");
    view = finder.findRequiredView(source, R.id.tv_time_day, "field 'mTvTimeDay'");
    target.mTvTimeDay = finder.castView(view, R.id.tv_time_day, "field 'mTvTimeDay'");
    view = finder.findRequiredView(source, R.id.tv_time_hour, "field 'mTvTimeHour'");
    target.mTvTimeHour = finder.castView(view, R.id.tv_time_hour, "field 'mTvTimeHour'");
    view = finder.findRequiredView(source, R.id.tv_time_minute, "field 'mTvTimeMinute'");
    target.mTvTimeMinute = finder.castView(view, R.id.tv_time_minute, "field 'mTvTimeMinute'");
    view = finder.findRequiredView(source, R.id.tv_time_second, "field 'mTvTimeSecond'");
    target.mTvTimeSecond = finder.castView(view, R.id.tv_time_second, "field 'mTvTimeSecond'");
    view = finder.findRequiredView(source, R.id.tv_today_award_type, "field 'mTvTodayAwardType'");
    target.mTvTodayAwardType = finder.castView(view, R.id.tv_today_award_type, "field 'mTvTodayAwardType'");
  }

  /**
   * The bound views are not detached or changed here; the target simply drops its references to
   * them.
   */
  @Override public void unbind(T target) {
    target.mTvTodayAward = null;
    target.mTvSignDetailTitle = null;
    target.mTvSignTotalCount = null;
    target.mTvTimeDay = null;
    target.mTvTimeHour = null;
    target.mTvTimeMinute = null;
    target.mTvTimeSecond = null;
    target.mTvTodayAwardType = null;
  }
}
