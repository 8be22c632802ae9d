/*
 * Shows the task-center list: each task's title, its reward text and a state button. The button's
 * look depends first on whether the user is logged in and then on the task's state string: "0" to
 * do, "1" claimable, "2" claimed, "3" expired, or anything else invalid. Every bind first resets
 * colours and the enabled and selected flags, because recycled rows keep the flags of earlier
 * tasks. Every tap on the button goes to the OnTaskClickListener, whatever the state, and is then
 * reported to the analytics tracker.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.model.TaskItemData;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 任务中心
 */
public class TaskAdapter extends BaseRecyclerAdapter<TaskItemData> {
    public TaskAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<TaskItemData>(parent, R.layout.item_task) {
            @Override
            public void setData(final TaskItemData data) {
                super.setData(data);
                // title and text are trimmed, so they must be non-null. The raw state set here is
                // always replaced by the text that one of the branches below sets.
                holder.setText(R.id.task_title_tv, data.title.trim())
                        .setText(R.id.task_award_tv, data.text.trim())
                        .setText(R.id.task_state_tv, data.state);
                holder.setTextColor(R.id.task_title_tv, mContext.getResources().getColor(R.color.task_title));
                holder.setTextColor(R.id.task_award_tv, mContext.getResources().getColor(R.color.task_main));
                holder.getView(R.id.task_state_tv).setEnabled(true);
                holder.getView(R.id.task_state_tv).setSelected(false);

                // When isLoggedIn() is false, every task shows the login prompt whatever its
                // state.
                if (!ReaderApplication.getInstance().isLoggedIn()) {
                    holder.getView(R.id.task_state_tv).setSelected(false);
                    holder.setText(R.id.task_state_tv, mContext.getResources().getString(R.string.to_login));
                    holder.setTextColor(R.id.task_award_tv, mContext.getResources().getColor(R.color.task_go));
                    holder.setTextColor(R.id.task_state_tv, mContext.getResources().getColor(R.color.task_get_ed_title));
                } else {
                    // When logged in, state must be non-null, because equals is called on it. Its
                    // comparisons are exact, so " 1" or "01" fall to the invalid branch.
                    if (data.state.equals("0")) {
                        holder.getView(R.id.task_state_tv).setSelected(false);
                        holder.setText(R.id.task_state_tv, mContext.getResources().getString(R.string.to_complete));
                        holder.setTextColor(R.id.task_award_tv, mContext.getResources().getColor(R.color.task_go));
                        holder.setTextColor(R.id.task_state_tv, Color.parseColor("#ff5f5f"));
                    } else if (data.state.equals("2")) {
                        holder.getView(R.id.task_state_tv).setEnabled(false);
                        holder.setText(R.id.task_state_tv, mContext.getResources().getString(R.string.get_ed));
                        holder.setTextColor(R.id.task_state_tv, mContext.getResources().getColor(R.color.task_get_ed));
                    } else if (data.state.equals("1")) {
                        holder.setText(R.id.task_state_tv, mContext.getResources().getString(R.string.get));
                        holder.getView(R.id.task_state_tv).setSelected(true);
                        holder.setTextColor(R.id.task_state_tv, mContext.getResources().getColor(R.color.white));
                    } else if (data.state.equals("3")){
                        //过期
                        holder.getView(R.id.task_state_tv).setEnabled(false);
                        holder.setText(R.id.task_state_tv, "已失效");
                        holder.setTextColor(R.id.task_state_tv, mContext.getResources().getColor(R.color.task_get_ed));
                    } else {
                        //无效
                        holder.getView(R.id.task_state_tv).setEnabled(false);
                        holder.setText(R.id.task_state_tv, "无效");
                        holder.setTextColor(R.id.task_state_tv, mContext.getResources().getColor(R.color.task_get_ed));

                    }
                }

                // The listener receives the task in every state, including logged-out, claimed and
                // expired, so the receiver must check the state itself. The tap is reported to the
                // tracker even when no listener is set.
                holder.setOnClickListener(R.id.task_state_tv, v -> {
                    if (onTaskClickListener != null)
                        onTaskClickListener.onTaskClick(data);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });

            }
        };
    }

    public OnTaskClickListener onTaskClickListener;

    public void setOnTaskClickListener(OnTaskClickListener listener) {
        onTaskClickListener = listener;
    }

    public interface OnTaskClickListener {
        void onTaskClick(TaskItemData data);
    }
}
