/*
 * Shows the recommend-ticket, gift and comment counts at the end of a chapter. init inflates the
 * layout and keeps its views. The three section getters let the caller attach click handling.
 * setData writes each count through formatNumber2W, followed by its unit character.
 */
package com.lordalio.module.read.view;

import android.content.Context;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.model.base.CountInfoBean;
import com.lordalio.content.local.TangYuanSharedPrefUtils;

/**
 * Description : 章尾view
 */

public class ChapterEndView extends FrameLayout {

    public Context mContext;
    /**
     * Section containers returned by the getters below, so callers can attach click handling to
     * each one.
     */
    public View cl_comment;
    public View cl_reward;
    public View cl_recommend;

    public TextView tv_comment_count;
    public TextView tv_reward_tickets_count;
    public TextView tv_recommend_tickets_count;
    public TextView tv_comment_title;
    public TextView tv_reward_title;
    public TextView tv_recommend_title;

    public ChapterEndView(@NonNull Context context) {
        super(context);
        init();
    }

    public ChapterEndView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public ChapterEndView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private int getColor(@ColorRes int colorResId) {
        return ContextCompat.getColor(getContext(), colorResId);
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_chapter_read_countinfo, this);
        cl_recommend = findViewById(R.id.cl_recommend);
        cl_reward = findViewById(R.id.cl_reward);
        cl_comment = findViewById(R.id.cl_comment);

        tv_recommend_title = (TextView) findViewById(R.id.tv_recommend_title);
        tv_recommend_tickets_count = (TextView) findViewById(R.id.tv_recommend_tickets_count);
        tv_reward_title = (TextView) findViewById(R.id.tv_reward_title);
        tv_reward_tickets_count = (TextView) findViewById(R.id.tv_reward_tickets_count);
        tv_comment_title = (TextView) findViewById(R.id.tv_comment_title);
        tv_comment_count = (TextView) findViewById(R.id.tv_comment_count);
        setSkin();
    }

    private void setSkin() {
        TangYuanSharedPrefUtils.getInstance().getSceneMode(69633);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    public View getCl_comment() {
        return cl_comment;
    }

    public View getCl_recommend() {
        return cl_recommend;
    }

    public View getCl_reward() {
        return cl_reward;
    }

    /**
     * countInfo must be non-null; each count is shortened by formatNumber2W before its unit
     * character is appended.
     */
    public void setData(CountInfoBean countInfo) {
        tv_recommend_tickets_count.setText(formatNumber2W(countInfo.recommentTicket) + "张");
        tv_reward_tickets_count.setText(formatNumber2W(countInfo.giftCount) + "次");
        tv_comment_count.setText(formatNumber2W(countInfo.commentCount) + "条");
    }

    /**
     * Values below 10000 are printed as they are; larger ones are shown in units of 10000 (万) with
     * one decimal digit. For example, 123456 gives 12 with a remainder of 3456, whose thousands
     * digit 3 makes "12.3万", and exactly 10000 gives "1.0万".
     */
    private String formatNumber2W(long number) {
        String numberFormat;
        if (number < 10000) {
            numberFormat = "" + number;
        } else {
            // Integer division truncates rather than rounds, so 19999 shows as "1.9万".
            numberFormat = number / 10000 + "." + number % 10000 / 1000 + "万";
        }
        return numberFormat;
    }
}
