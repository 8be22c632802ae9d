/*
 * Shows a month of daily sign-in cells, either all days or only the 7-cell week that contains
 * today. The constructor fixes the day list and today's day number, and isShow picks between the
 * two views. getItemCount and onBindViewHolder use the same week ranges (1–7, 8–14, 15–21, 22–28,
 * 29–31), so a visible position plus a week offset gives the list index. Each cell shows a day as
 * signed, missed and open to make-up, or still to come, and a tap on a missed day goes to the
 * OnFillClickListener.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util2.ClickThrottles;

import com.ixneren.reader.R;
import com.ixneren.reader.model.WelfareCenterBean;

import java.util.List;

public class SignDateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<WelfareCenterBean.SignInfoDate> date;
    /**
     * Today's day of the month; it selects the visible week and decides whether an unsigned day
     * can be made up.
     */
    public final int toDay;
    public LayoutInflater mLayoutInflater;
    /**
     * True shows every entry in date; false shows only the current week.
     */
    public boolean isShow = false;
    public SignDateAdapter(Context context, List<WelfareCenterBean.SignInfoDate> signInfoDate, int day, boolean isShow) {
        mLayoutInflater = LayoutInflater.from(context);
        date = signInfoDate;
        toDay = day;
        this.isShow = isShow;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Myholder(mLayoutInflater.inflate(R.layout.item_sign_date, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof Myholder) {
            Myholder myholder = (Myholder) holder;
            // In the collapsed view, the offset is 7 times the week index. For example, toDay 10
            // falls in 8–14, so positions 0–6 bind date indexes 7–13.
            if (isShow) {
                myholder.setData(date.get(position));
            } else {
                if (toDay < 8) {
                    if (position < 7) {
                        myholder.setData(date.get(position));
                    }
                } else if (toDay >= 8 && toDay <= 14) {
                    myholder.setData(date.get(position + 7));
                } else if (toDay >= 15 && toDay <= 21) {
                    myholder.setData(date.get(position + 14));
                } else if (toDay >= 22 && toDay <= 28) {
                    myholder.setData(date.get(position + 21));
                } else if (toDay >= 29 && toDay <= 31) {
                    myholder.setData(date.get(position + 28));
                }

            }
        }
    }

    /**
     * Only changes the flag; the caller must notify the adapter afterwards so that getItemCount
     * and the bound cells are read again.
     */
    public void isShow(boolean isShow) {
        this.isShow = isShow;
    }

    @Override
    public int getItemCount() {
        // Collapsed, the last week holds whatever is left after index 28. For example, a 31-entry
        // list with toDay 30 gives 3 cells, which bind indexes 28–30 through the +28 offset in
        // onBindViewHolder.
        if (!isShow) {
            if (toDay > 28) {
                return date.size() - 28;
            } else {
                return 7;
            }
        }
        return date.size();
    }

    public class Myholder extends RecyclerView.ViewHolder {
        public TextView item_tv_content;
        public View iv_sign;
        public RelativeLayout rl_sign_parent;

        public Myholder(View itemView) {
            super(itemView);
            item_tv_content = itemView.findViewById(R.id.item_tv_content);
            iv_sign = itemView.findViewById(R.id.iv_sign);
            rl_sign_parent = itemView.findViewById(R.id.rl_sign_parent);
        }

        public void setData(WelfareCenterBean.SignInfoDate info) {
            // Holders are recycled, so the listener from an earlier make-up cell is cleared first;
            // otherwise a signed or future day could still start a make-up.
            rl_sign_parent.setOnClickListener(null);
            if (info.status == 0) {//没签到
                iv_sign.setVisibility(View.GONE);
                // An unsigned day up to and including today is missed, so it shows the make-up
                // mark "补" and becomes tappable; a later day shows "<n>号" in grey and cannot be
                // tapped.
                if (info.date <= toDay) {
                    item_tv_content.setText("补");
                    rl_sign_parent.setBackgroundResource(R.drawable.shape_sign_bg);
                    item_tv_content.setTextColor(Color.parseColor("#f36421"));
                    // Sends the tapped day to the listener; taps are throttled, and nothing
                    // happens while no listener is set.
                    ClickThrottles.throttleClick(rl_sign_parent, view -> {
                        if (fillClickListener != null) {
                            fillClickListener.fillClickListener(info);
                        }
                    });
                } else {
                    item_tv_content.setText(info.date + "号");
                    rl_sign_parent.setBackgroundResource(R.drawable.shape_unsign_bg);
                    item_tv_content.setTextColor(Color.parseColor("#DEDEDE"));
                }
                item_tv_content.setTextSize(10);
            } else {
                // A signed day shows the check view and a smaller date label, and it has no click
                // action because the listener was cleared above.
                iv_sign.setVisibility(View.VISIBLE);
                rl_sign_parent.setBackgroundResource(R.drawable.shape_sign_bg);
                item_tv_content.setTextColor(Color.parseColor("#f36421"));
                item_tv_content.setText(info.date + "号");
                item_tv_content.setTextSize(8);
            }
        }
    }

    /**
     * Receives make-up taps; null means make-up cells do nothing when tapped.
     */
    public OnFillClickListener fillClickListener;

    public void setFillClickListener(OnFillClickListener fillClickListener) {
        this.fillClickListener = fillClickListener;
    }

    public interface OnFillClickListener {
        void fillClickListener(WelfareCenterBean.SignInfoDate date);
    }
}
