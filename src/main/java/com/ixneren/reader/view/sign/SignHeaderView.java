/*
 * Inflates the sign-in header layout and wires two throttled taps: the task area stores a "day"
 * video task type, plays a reward video and reports an "AD_Video" event, while the arrow toggles
 * the date grid between collapsed and expanded. setHeadData fills the texts and builds a new
 * SignDateAdapter from the date list, today's day of month and the current expanded flag, then
 * registers this view as the adapter's fill listener. Fill clicks reach the SignHeaderFillCallback
 * set through setCallBack. The expanded flag is shared by the toggle and setHeadData, so a data
 * refresh keeps the state the user chose.
 */
package com.ixneren.reader.view.sign;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsReporter;
import app.util2.ClickThrottles;
import app.util2.DensityUtils;
import app.util2.PreferenceStore;
import app.util2.RewardVideoHelper;

import com.ixneren.reader.R;
import com.ixneren.reader.model.WelfareCenterBean;
import com.ixneren.reader.ui.adapter.SignDateAdapter;
import com.ixneren.reader.ui.itemDecoration.SpaceItemDecoration;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class SignHeaderView extends FrameLayout implements
        SignDateAdapter.OnFillClickListener{


    public TextView signText, introText;
    public TextView continueIntroText;
    public TextView signCountText;
    public TextView taskTitleText;
    public ImageView showToggleView;
    public RecyclerView signRecyclerView;

    public Group videoTaskGroup;
    public View taskView;
    
    /**
     * Stays null until setCallBack is called; fill clicks arriving before then are dropped.
     */
    public SignHeaderFillCallback callback;


    public SignDateAdapter dateAdapter;
    //是否展开
    public boolean expanded = false;

    public SignHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public SignHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Attaching to this FrameLayout puts the inflated views under it, which the findViewById
        // calls below rely on.
        LayoutInflater.from(getContext()).inflate(R.layout.item_sign_head, this, true);
        taskView = findViewById(R.id.cl_task);
        signText = findViewById(R.id.tv_sign);
        introText = findViewById(R.id.tv_intro);
        continueIntroText = findViewById(R.id.tv_continue_intro);
        videoTaskGroup = findViewById(R.id.group_video_task);
        taskTitleText = findViewById(R.id.tv_task_title);
        ClickThrottles.throttleClick(taskView, v -> {
            // The task type is stored before the video is launched.
            PreferenceStore.getInstance().putString("VIDEO_TASK_TYPE", "day");
            RewardVideoHelper.playRewardVideo(getContext());
            JSONObject dailyJson = new JSONObject();
            dailyJson.put("ad_position", "签到");
            AnalyticsReporter.getInstance().trackJsonEvent("AD_Video", dailyJson);
        });
        signRecyclerView = findViewById(R.id.sign_recyclerView);
        signCountText = findViewById(R.id.tv_sign_count);
        showToggleView = findViewById(R.id.tv_showAndGone);
        ClickThrottles.throttleClick(showToggleView, v -> {
            // The toggle does nothing until setHeadData has created an adapter.
            if (dateAdapter == null) {
                return;
            }
            if (expanded) {
                dateAdapter.isShow(false);
                expanded = false;
                showToggleView.setImageResource(R.drawable.icon_sign_more);
            } else {
                dateAdapter.isShow(true);
                expanded = true;
                showToggleView.setImageResource(R.drawable.icon_sign_packup);
            }
            // Rebinds every cell after isShow so the grid reflects the new expanded state.
            dateAdapter.notifyDataSetChanged();
        });
        // The grid span of 7 is passed again to the spacing decoration below with a 12dp gap, so
        // the two counts must change together.
        signRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 7));
        signRecyclerView.addItemDecoration(new SpaceItemDecoration(7,
                DensityUtils.dp2px(getContext().getApplicationContext(), 12.0F), true));
    }

    /**
     * When non-empty this must hold an integer string such as "05", or getToday throws
     * NumberFormatException.
     */
    public String todayText;

    /**
     * Day of month (1–31), parsed from the two-digit "dd" form, e.g. "05" becomes 5. todayText,
     * when set, stands in for today's date; else the date is read on each call.
     */
    private int getToday() {
        return Integer.parseInt(TextUtils.isEmpty(todayText)
                ? new SimpleDateFormat("dd", Locale.getDefault()).format(new Date()) : todayText);
    }


    @Override
    public void fillClickListener(WelfareCenterBean.SignInfoDate bean) {
        if (callback != null) {
            callback.fillClickListener(bean);
        }
    }

    public interface SignHeaderFillCallback{
        void fillClickListener(WelfareCenterBean.SignInfoDate fillBean);
    }

    public void setCallBack(SignHeaderFillCallback callback) {
        this.callback = callback;
    }


    @SuppressLint("SetTextI18n")
    public void setHeadData(WelfareCenterBean.DataBean infoBean) {
        // Only desc is null-checked; signInfo and sign must be non-null or this line throws
        // NullPointerException.
        if (infoBean.signInfo.sign.desc != null) {
            signCountText.setText(Html.fromHtml(infoBean.signInfo.sign.desc));
        }
        continueIntroText.setText(infoBean.signInfo.sign.awardDesc);
        signText.setText(infoBean.signInfo.sign.title_up);
        introText.setText(infoBean.signInfo.sign.title_down);
        
        // A fresh adapter is built on each call, taking the current expanded flag so a refresh
        // keeps the grid open or closed; getToday is evaluated once here.
        dateAdapter = new SignDateAdapter(getContext(), infoBean.signInfo.date, getToday(), expanded);
        signRecyclerView.setAdapter(dateAdapter);
        dateAdapter.setFillClickListener(this);
    }
}
