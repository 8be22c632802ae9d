/*
 * Draws the end-of-chapter strip with three sections: recommend, reward and comment. Each section
 * has a title and a count. The constructors inflate the layout, look up the views and call
 * reportExposure. setData fills the three counts from a CountInfoBean, shortening large values
 * with formatCount and adding a unit suffix to each. The getters expose the three section
 * containers to callers.
 */
package com.ixneren.reader.view.reader.internal.chapterend;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.reader.config.AppPrefs;

import com.ixneren.reader.R;
import com.ixneren.reader.model.base.CountInfoBean;

public class ChapterEndView extends FrameLayout {

    public Context context;
    public View recommendLayout;
    public View rewardLayout;
    public View commentLayout;
    public TextView recommendTitle;
    public TextView recommendCount;
    public TextView rewardTitle;
    public TextView rewardCount;
    public TextView commentTitle;
    public TextView commentCount;

    public ChapterEndView(@NonNull Context context) {
        super(context);
        initView();
    }

    private int getColor(int id) {
        return ContextCompat.getColor(getContext(), id);
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_chapter_end, this);
        recommendLayout = this.findViewById(R.id.cl_recommend);
        rewardLayout = this.findViewById(R.id.cl_reward);
        commentLayout = this.findViewById(R.id.cl_comment);

        recommendTitle = (TextView) this.findViewById(R.id.tv_recommend_title);
        recommendCount = (TextView) this.findViewById(R.id.tv_recommend_tickets_count);

        rewardTitle = (TextView) this.findViewById(R.id.tv_reward_title);
        rewardCount = (TextView) this.findViewById(R.id.tv_reward_tickets_count);

        commentTitle = (TextView) this.findViewById(R.id.tv_comment_title);
        commentCount = (TextView) this.findViewById(R.id.tv_comment_count);

        reportExposure();
    }

    private void reportExposure() {
        AppPrefs.getInstance().getReaderSceneMode(69633);
    }

    /**
     * Values below 10000 print in full. Larger values print whole ten-thousands plus one truncated
     * (not rounded) digit of thousands and the 万 suffix. For example, 123456 gives 12 and 3, shown
     * as "12.3万"; 10000 gives "1.0万"; 19999 gives "1.9万".
     */
    private String formatCount(long count) {
        if (count < 10000) {
            return count + "";
        }
        long 万 = count / 10000;
        long 千 = (count % 10000) / 1000;
        return 万 + "." + 千 + "万";
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    public View getCl_comment() {
        return commentLayout;
    }

    public View getCl_recommend() {
        return recommendLayout;
    }

    public View getCl_reward() {
        return rewardLayout;
    }

    /**
     * Any argument that is not a CountInfoBean, including null, fails the instanceof check and
     * leaves all counts unchanged. The titles are never set here.
     */
    @SuppressLint("SetTextI18n")
    public void setData(Object bean) {
        if (bean instanceof CountInfoBean) {
            CountInfoBean chapterEndSupport = (CountInfoBean) bean;
            recommendCount.setText(formatCount(chapterEndSupport.recommentTicket) + "张");
            rewardCount.setText(formatCount(chapterEndSupport.giftCount) + "次");
            commentCount.setText(formatCount(chapterEndSupport.commentCount) + "条");
        }
    }

    public ChapterEndView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ChapterEndView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }
}
