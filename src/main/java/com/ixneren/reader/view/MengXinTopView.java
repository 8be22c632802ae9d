/*
 * Header view that shows a new-user task title and a live countdown of the time left after account
 * creation. A WeakHandler loop handles message 1 once a second and rewrites timeView until endTime
 * passes; then it posts RefreshUserInfoEvent instead of rescheduling. refreshState decides from
 * the hosting context, the login state and MainActivity.isNewUser whether the header, the
 * countdown texts and the loop run. It reruns when a RefreshUserIconEvent arrives through
 * EventBus. The view registers with EventBus in its constructor and on attach, and release or
 * detach unregisters it and clears every pending handler message.
 */
package com.ixneren.reader.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.util2.TimeUtils;
import app.util2.WeakHandler;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.support.RefreshUserIconEvent;
import com.ixneren.reader.support.RefreshUserInfoEvent;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.TaskActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MengXinTopView extends FrameLayout {
    public TextView timeView;
    public Handler handler;
    public TextView titleView;
    public TextView subTitleView;
    public long endTime;
    /**
     * 14 days in milliseconds, 1,209,600,000, which still fits in an int.
     */
    public final int duration = 14 * 24 * 60 * 60 * 1000;
    public Context context;
    public View rootView;
    public boolean enabled = false;

    public MengXinTopView(@NonNull Context context) {
        this(context, null);
    }

    public boolean canDraw = false;

    public MengXinTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MengXinTopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The handler must exist before initView runs, because initView calls refreshState, which
        // calls handler.removeMessages.
        handler = new WeakHandler<>(this, new WeakHandler.MessageCallback() {
            @Override
            public void handleMessageByRef(Object ref, Message message) {
                switch (message.what) {
                    case 1:
                        if (timeView != null) {
                            // The text is set before the expiry check, so the final tick shows the
                            // remaining time as zero or below.
                            long mills = endTime - System.currentTimeMillis();
                            timeView.setText(TimeUtils.formatRemainingTime(mills));
                        }
                        Message msg = handler.obtainMessage();
                        msg.what = 1;
                        // With 5,000 ms left, another tick is scheduled one second later. Once the
                        // difference reaches 0 the loop stops and a user info refresh is posted.
                        if ((endTime - System.currentTimeMillis()) > 0L) {
                            handler.sendMessageDelayed(msg, 1000L);
                            if (canDraw) {
                            }
                        } else {
                            EventBus.getDefault().post(new RefreshUserInfoEvent());
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        this.context = context;
        initCountdown();
        initView();
    }

    private void initCountdown() {
        registerEventBus();
        // Only sets endTime; ticking starts later from refreshState or startCountdown.
        if (MainActivity.isNewUser()) {
            endTime = MainActivity.sAcountInfoResult.data.createTimeValue + duration;
        }
    }

    private void initView() {
        // In the layout editor nothing is inflated, so the view fields stay null.
        if (isInEditMode()) {
            return;
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_meng_xin_top, this);
        rootView = view.findViewById(R.id.cl_root);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        subTitleView = (TextView) view.findViewById(R.id.tv_sub_title);
        timeView = (TextView) view.findViewById(R.id.tv_time);
        refreshState();
    }

    private void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        stopCountdown();
    }

    private void setSubTitle(String subTitle) {
        subTitleView.setText(subTitle);
    }

    public void release() {
        unregisterEventBus();
    }

    public void refreshState() {
        // Only a TaskActivity host can show the header; any other context ends with rootView GONE.
        final boolean isReader = context instanceof TaskActivity;
        boolean isShow = false;
        boolean isStartCountdown = false;
        boolean isShowCountdown = false;
        if (isReader) {
            titleView.setText("萌新任务");
            isShow = true;
            // Not logged in: the title shows, but the countdown texts are INVISIBLE and keep
            // their space. Logged in: a user who is not new gets the whole header hidden.
            if (!ReaderApplication.getInstance().isLoggedIn()) {
                isStartCountdown = false;
                isShowCountdown = false;
            } else {
                if (MainActivity.isNewUser()) {
                    isStartCountdown = true;
                    isShowCountdown = true;
                } else {
                    isShow = false;
                }
            }
        }
        // Any running loop is cancelled first, so repeated calls never leave two tick chains. It
        // restarts only when the countdown should run.
        handler.removeMessages(1);
        if (isStartCountdown) {
            endTime = MainActivity.sAcountInfoResult.data.createTimeValue +  duration;
            Message message = handler.obtainMessage();
            message.what = 1;
            handler.sendMessage(message);
        }
        if (isShow) {
            rootView.setVisibility(VISIBLE);
            if (isShowCountdown) {
                subTitleView.setVisibility(VISIBLE);
                timeView.setVisibility(VISIBLE);
            } else {
                subTitleView.setVisibility(INVISIBLE);
                timeView.setVisibility(INVISIBLE);
            }
        } else {
            rootView.setVisibility(GONE);
        }
    }

    public void stopCountdown() {
        if (handler != null) {
            // A null token removes every pending message and callback, which ends the countdown.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void startCountdown(long createTimeValue, int day) {
        // Computed in int before widening to long, so it stays correct only up to 24 days
        // (2,073,600,000 ms); 25 days exceeds Integer.MAX_VALUE.
        endTime = createTimeValue + day * 24 * 60 * 60 * 1000;
        Message message = handler.obtainMessage();
        message.what = 1;
        // Removing pending ticks before sending keeps a single one-second chain.
        handler.removeMessages(1);
        handler.sendMessage(message);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers again after an earlier detach, because detach unregisters.
        registerEventBus();
    }

    @Override
    public void onDetachedFromWindow() {
        unregisterEventBus();
        super.onDetachedFromWindow();
    }

    /**
     * Runs on the main thread, so refreshState can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetLoginEndEvent(RefreshUserIconEvent event) {
        refreshState();
    }


    public void setCanDraw(boolean canDraw) {
        this.canDraw = canDraw;
    }


    public void setSubTitleColor(int color) {
        subTitleView.setTextColor(color);
        timeView.setTextColor(color);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }
}
