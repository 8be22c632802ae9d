/*
 * Builds the seven-day new-user sign-in header: the layout is inflated, its fixed text fields are
 * bound with ButterKnife, and setHeadData fills seven day cells looked up by resource name, the
 * totals and today's award, then starts a countdown to newSignEndTime. The CountDownTimer is
 * shared state: startCountDown cancels any earlier timer, onDetachedFromWindow cancels it, and
 * onAttachedToWindow starts a new one when endTime has been set. Each tick writes the day, hour,
 * minute and second fields while PopupHelper reports SignDetailsActivity as the top activity. Day
 * icons are loaded with Glide as bottom compound drawables of the award texts, and fill clicks are
 * forwarded to the NewUserFillCallback.
 */
package com.ixneren.reader.view.sign;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.util2.PopupHelper;
import app.util2.TimeFormatter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ixneren.reader.R;
import com.ixneren.reader.model.WelfareCenterBean;
import com.ixneren.reader.ui.activity.SignDetailsActivity;
import com.ixneren.reader.ui.adapter.SignDateAdapter;
import com.ixneren.reader.view.roundwidget.RoundTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SignNewUser7DayHeaderView extends FrameLayout implements
        SignDateAdapter.OnFillClickListener{


    @Bind(R.id.tv_time_day)
    public TextView mTvTimeDay;
    @Bind(R.id.tv_time_hour)
    public TextView mTvTimeHour;
    @Bind(R.id.tv_time_minute)
    public TextView mTvTimeMinute;
    @Bind(R.id.tv_time_second)
    public TextView mTvTimeSecond;
    @Bind(R.id.tv_sign_total_count)
    public TextView mTvSignTotalCount;
    
    @Bind(R.id.tv_today_award)
    public TextView mTvTodayAward;
    @Bind(R.id.tv_today_award_type)
    public TextView mTvTodayAwardType;
    @Bind(R.id.tv_sign_detail_title)
    public TextView mTvSignDetailTitle;
    
    public NewUserFillCallback callback;

    public SignNewUser7DayHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public SignNewUser7DayHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignNewUser7DayHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Kept for resource lookups in setHeadData, for Glide and for the timer's top-activity
        // check through contextOf.
        this.context = context;
        bindViews();
    }

    public Context context;

    public static Context contextOf(SignNewUser7DayHeaderView view) {
        return view.context;
    }
    
    private void bindViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_sign_head_newuser_7day,  this,true);
        // Fills the @Bind fields from the inflated layout; they are null until this runs.
        ButterKnife.bind(this, view);
    }

    public String todayText;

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

    public interface NewUserFillCallback{
        void fillClickListener(WelfareCenterBean.SignInfoDate fillBean);
    }

    public void setCallBack(NewUserFillCallback callback) {
        this.callback = callback;
    }


    @SuppressLint("SetTextI18n")
    public void setHeadData(WelfareCenterBean.DataBean infoBean) {
        String packageName = context.getPackageName();
        // Each pass builds resource names from i, e.g. i = 0 gives "tv_day1_award" and
        // "tv_day1_status"; signInit must hold at least seven entries or get(i) throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < 7; i++) {
            Resources resources = context.getResources();
            RoundTextView awardText = findViewById(resources.getIdentifier("tv_day" + (i+1) + "_award", "id", packageName));
            TextView statusText = findViewById(context.getResources().getIdentifier("tv_day" + (i+1) + "_status", "id", packageName));
            WelfareCenterBean.SignInit signInit = infoBean.signInfo.signInit.get(i);
            // Status 2 shows the finished icon with empty text and a different background; any
            // other status shows the entry's name and clears the icon.
            if (signInit.status == 2) {
                statusText.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.ic_item_sign_finished), null);
                statusText.setText("");
                awardText.getDelegate().setBackgroundColor(Color.parseColor("#88FED375"));
            } else {
                statusText.setText(signInit.name);
                statusText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                awardText.getDelegate().setBackgroundColor(Color.parseColor("#F9F7FA"));
            }
            // The icon loads asynchronously, while the award text is set at once.
            loadIconInto(awardText, signInit.icon);
            awardText.setText(signInit.desc);
        }
        mTvSignTotalCount.setText(infoBean.signInfo.sign.z_num + "天");

        mTvTodayAward.setText("+" + infoBean.signInfo.sign.cur_prize.num);
        mTvTodayAwardType.setText(getAwardTypeName(infoBean.signInfo.sign.cur_prize.type));

        // Compared with System.currentTimeMillis(), so it is an epoch time in milliseconds.
        endTime = infoBean.signInfo.newSignEndTime;

        startCountDown();
    }
    
    /**
     * Maps the award type to the unit text shown after the amount, e.g. type 4 gives "K币"; type 1
     * and any unlisted value fall back to "代金券".
     */
    public String getAwardTypeName(int type){
        String name = "代金券";
        switch (type) {
            case 2:
                name = "天普通会员";
                break;
            case 3:
                name = "天超级会员";
                break;
            case 4:
                name = "K币";
                break;
            case 5:
                name = "张抽奖卡";
                break;
            case 6:
                name = "张补签卡";
                break;
            case 7:
                name = "分现金";
                break;
        }
        return name;
    }



    /**
     * Zero means no data has been set yet, and onAttachedToWindow then starts no timer.
     */
    public long endTime = 0;
    public CountDownTimer countDownTimer;

    public boolean enabled = false;

    private void startCountDown() {
        // Cancelling first keeps repeated setHeadData calls or reattaching from leaving two timers
        // writing the same fields.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // The duration is recomputed from now on every start, e.g. an endTime 90,000 ms ahead
        // gives ticks about once a second from 90,000 down; an endTime already past gives a
        // duration of zero or less.
        countDownTimer = new CountDownTimer(endTime - System.currentTimeMillis(), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // When another activity is on top the tick is skipped, but the timer keeps
                // running.
                if (PopupHelper.isTopActivity(contextOf(SignNewUser7DayHeaderView.this), SignDetailsActivity.class.getName())) {
                    // The formatted text must split into four parts, day:hour:minute:second, or
                    // the indexing below throws ArrayIndexOutOfBoundsException.
                    String[] timeArr = TimeFormatter.formatClockWithDays(millisUntilFinished).split(":");
                    mTvTimeDay.setText(timeArr[0]);
                    mTvTimeHour.setText(timeArr[1]);
                    mTvTimeMinute.setText(timeArr[2]);
                    mTvTimeSecond.setText(timeArr[3]);
                }

            }

            @Override
            public void onFinish() {
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (endTime > 0) {
            startCountDown();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }


    /**
     * Glide's placeholder is set in onLoadStarted and its error drawable on failure, both with
     * intrinsic bounds in the bottom slot; a loaded bitmap goes through BitmapBackedDrawable.
     */
    private void loadIconInto(final TextView txt, String url) {
        final BitmapBackedDrawable drawable = new BitmapBackedDrawable();

        Glide.with(context).load(url).asBitmap()
                .placeholder(R.mipmap.icon)
                .error(R.drawable.ic_djq)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        Bitmap bmp = Bitmap.createBitmap(resource, 0, 0, resource.getWidth(), resource.getHeight(), new Matrix(), true);
                        drawable.bitmap = bmp;
                        // setCompoundDrawables uses the drawable's own bounds, so they are set to
                        // the bitmap size first or the icon would have zero size.
                        drawable.setBounds(0, 0, bmp.getWidth(), bmp.getHeight());
                        txt.setCompoundDrawables(null, null, null, drawable);
                        txt.invalidate();
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        txt.setCompoundDrawablesWithIntrinsicBounds(null, null, null, placeholder);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        txt.setCompoundDrawablesWithIntrinsicBounds(null, null, null, errorDrawable);
                    }

                });

    }

    /**
     * Draws the bitmap field at the origin with this drawable's paint, ignoring any bitmap held by
     * BitmapDrawable itself, and draws nothing while the field is null.
     */
    public class BitmapBackedDrawable extends BitmapDrawable {
        public Bitmap bitmap;

        @Override
        public void draw(Canvas canvas) {
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, 0, getPaint());
            }
        }
    }
}
