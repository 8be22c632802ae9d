/*
 * Looks up six views in the activity's layout, stores them in its fields, and wires the day, week
 * and grow tabs to one shared click handler. bind must run before the activity touches these
 * fields. unbind nulls all six so the activity keeps no view references after teardown. Any id
 * missing from the layout makes bind fail with the quoted field description.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixneren.reader.R;

@SuppressWarnings("unchecked")
public class TaskActivity$$ViewBinder<T extends com.ixneren.reader.ui.activity.TaskActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Field: com.ixneren.reader.ui.activity.TaskActivity.viewPager
    view = finder.findRequiredView(source, R.id.task_vp, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.task_vp, "field 'viewPager'");

    // Field: com.ixneren.reader.ui.activity.TaskActivity.titleIndexView
    view = finder.findRequiredView(source, R.id.title_index_view, "field 'titleIndexView'");
    // titleIndexView is stored as the found View without castView, so no type check is done for
    // it.
    target.titleIndexView = view;

    // Field: com.ixneren.reader.ui.activity.TaskActivity.taskDayTv
    view = finder.findRequiredView(source, R.id.task_day_tv, "field 'taskDayTv' and method 'onViewClicked'");
    target.taskDayTv = finder.castView(view, R.id.task_day_tv, "field 'taskDayTv'");
    // The debouncing listener drops further clicks until the main thread has handled the first
    // one, so a quick double tap gives one onViewClicked call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          // The three tab handlers are identical except for the passed view v, so the activity can
          // only tell the tabs apart through that argument.
          target.onViewClicked(v);
        }
      });

    // Field: com.ixneren.reader.ui.activity.TaskActivity.taskWeekTv
    view = finder.findRequiredView(source, R.id.task_week_tv, "field 'taskWeekTv' and method 'onViewClicked'");
    target.taskWeekTv = finder.castView(view, R.id.task_week_tv, "field 'taskWeekTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });

    // Field: com.ixneren.reader.ui.activity.TaskActivity.taskGrowTv
    view = finder.findRequiredView(source, R.id.task_grow_tv, "field 'taskGrowTv' and method 'onViewClicked'");
    target.taskGrowTv = finder.castView(view, R.id.task_grow_tv, "field 'taskGrowTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });

    // Field: com.ixneren.reader.ui.activity.TaskActivity.mFlNewUserTask
    view = finder.findRequiredView(source, R.id.fl_new_user_task, "field 'mFlNewUserTask'");
    target.mFlNewUserTask = finder.castView(view, R.id.fl_new_user_task, "field 'mFlNewUserTask'");
  }

  @Override
  public void unbind(T target) {
    // Every bound field is cleared here, but the click listeners set in bind stay attached to the
    // views themselves.
    target.viewPager = null;
    target.titleIndexView = null;
    target.taskDayTv = null;
    target.taskWeekTv = null;
    target.taskGrowTv = null;
    target.mFlNewUserTask = null;
  }
}
