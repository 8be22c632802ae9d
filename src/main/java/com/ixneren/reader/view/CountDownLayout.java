/*
 * Shows a live countdown to an end time, given in seconds, as day, hour, minute and second boxes,
 * and reports start, tick and finish to a listener. startCountdown stores the listener and checks
 * the end time against the clock. If it is still ahead, a Handler message repeats every 1000 ms.
 * Each tick recomputes the remaining seconds, splits them into the unit fields through
 * splitIntoUnits, and refreshes the text and visibility in updateViews. The chain stops once the
 * end time is reached, on reset, or when the view is detached from its window.
 */
package com.ixneren.reader.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util2.DensityUtils;
import app.util2.TimeFormatter;
import app.util2.UserSession;

import com.ixneren.reader.R;

import java.text.DecimalFormat;

public class CountDownLayout extends LinearLayout {
    public Context context;

    public int backgroundRes;
    public float textSize;
    public int textColor;
    public boolean fixedSize;
    public float margin;
    public float unitTextSize;
    public int unitTextColor;
    public boolean boldText;
    public boolean showDay;
    public boolean showHour;
    public boolean showMinute;

    public LinearLayout dayLayout;
    public LinearLayout hourLayout;
    public LinearLayout minLayout;
    public LinearLayout secLayout;
    public TextView dayNum;
    public TextView hourNum;
    public TextView minNum;
    public TextView secNum;
    public TextView dayUnit;
    public TextView hourUnit;
    public TextView minUnit;
    public TextView secUnit;

    /**
     * Absolute end time in seconds. Ticks subtract the current time token from it, so it is
     * compared against a clock value rather than counted down.
     */
    public int endTimeSeconds;
    public int days = 0;
    public int hours = 0;
    public int minutes = 0;
    public int seconds = 0;
    public CountDownListener listener;
    public static final DecimalFormat TWO_DIGIT_FORMAT = new DecimalFormat("00");
    
    public static final int TICK_MESSAGE = 1;

    /**
     * The Handler is built without an explicit Looper, so its callback runs on the thread that
     * constructs the view. Each message either finishes the countdown or posts the next one, so
     * only one chain of messages should be pending.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == TICK_MESSAGE) {
                int remainingTime = endTimeSeconds - TimeFormatter.currentTimeToken();

                if (remainingTime <= 0) {
                    if (listener != null) {
                        listener.onFinish();
                    }
                    return true;
                }

                // The unit fields are zeroed first because splitIntoUnits assigns days, hours and
                // minutes only when the remainder reaches that unit. Without this, a stale minute
                // value would survive once fewer than 60 seconds remain.
                seconds = minutes = hours = days = 0;
                splitIntoUnits(remainingTime);

                if (days <= 0 && hours <= 0 && minutes <= 0 && seconds == 0) {
                    if (listener != null) {
                        listener.onFinish();
                    }
                    return true;
                }
                // The next tick is queued only on this path. Both finish branches return without
                // queuing, which ends the chain.
                handler.sendEmptyMessageDelayed(TICK_MESSAGE, 1000);
                updateViews();
            }
            return false;
        }
    });

    public CountDownLayout(Context context) {
        this(context, null);
    }

    public CountDownLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CountDownLayout, defStyleAttr, 0);
        // Attributes are read by position in the styleable array. Defaults are no background (-1),
        // 30 px for both text sizes, opaque white for both colours, no fixed size, no margin, no
        // bold, and all units shown.
        backgroundRes = a.getResourceId(4, -1);
        textSize = a.getDimension(7, 30);
        textColor = a.getColor(6, 0xFFFFFFFF);
        fixedSize = a.getBoolean(0, false);
        // getDimensionPixelSize already yields whole pixels. The value is kept as a float and cast
        // back to int when the margins are set.
        margin = a.getDimensionPixelSize(8, 0);
        unitTextSize = a.getDimension(10, 30);
        unitTextColor = a.getColor(9, 0xFFFFFFFF);
        boldText = a.getBoolean(5, false);
        showDay = a.getBoolean(1, true);
        showHour = a.getBoolean(2, true);
        showMinute = a.getBoolean(3, true);
        a.recycle();

        initViews();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping the pending tick stops the countdown once the view leaves the window. Nothing
        // restarts it on reattach.
        handler.removeMessages(TICK_MESSAGE);
    }

    /**
     * Splits a number of seconds into units by successive division, then refreshes the views. For
     * example, 90061 becomes 1 day (86400), leaving 3661. That becomes 1 hour, leaving 61, which
     * becomes 1 minute and 1 second. Fields for units that are not reached are left untouched.
     */
    private synchronized void splitIntoUnits(int time) {
        if(time>=24*3600){
            days = time/(24*3600);
            time -= days*24*3600;
        }
        if (time >= 3600) {
            hours = time / 3600;
            time -= hours * 3600;
        }
        if (time >= 60) {
            minutes = time / 60;
            time -= minutes * 60;
        }
        seconds = time;
        updateViews();
    }

    private void initViews() {
        View root = LayoutInflater.from(context).inflate(R.layout.layout_time_count, this, true);
        
        dayLayout = root.findViewById(R.id.countDown_dayLL);
        hourLayout = root.findViewById(R.id.countDown_hourLL);
        minLayout = root.findViewById(R.id.countDown_minLL);
        secLayout = root.findViewById(R.id.countDown_secLL);
        
        dayNum = root.findViewById(R.id.countDown_dayNum);
        hourNum = root.findViewById(R.id.countDown_hourNum);
        minNum = root.findViewById(R.id.countDown_minNum);
        secNum = root.findViewById(R.id.countDown_secNum);
        
        dayUnit = root.findViewById(R.id.countDown_dayUnit);
        hourUnit = root.findViewById(R.id.countDown_hourUnit);
        minUnit = root.findViewById(R.id.countDown_minUnit);
        secUnit = root.findViewById(R.id.countDown_secUnit);
        
        // The show flags hide units only at start. updateViews later sets each unit's visibility
        // from the current values alone.
        if(!showDay) dayLayout.setVisibility(GONE);
        if(!showHour) hourLayout.setVisibility(GONE);
        if(!showMinute) minLayout.setVisibility(GONE);

        dayNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        hourNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        minNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        secNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        dayNum.setTextColor(textColor);
        hourNum.setTextColor(textColor);
        minNum.setTextColor(textColor);
        secNum.setTextColor(textColor);

        if(boldText) {
            dayNum.getPaint().setFakeBoldText(true);
            hourNum.getPaint().setFakeBoldText(true);
            minNum.getPaint().setFakeBoldText(true);
            secNum.getPaint().setFakeBoldText(true);
        }

        dayUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX, unitTextSize);
        hourUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX, unitTextSize);
        minUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX, unitTextSize);
        secUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX, unitTextSize);

        dayUnit.setTextColor(unitTextColor);
        hourUnit.setTextColor(unitTextColor);
        minUnit.setTextColor(unitTextColor);
        secUnit.setTextColor(unitTextColor);

        if (backgroundRes != -1) {
            dayNum.setBackgroundResource(backgroundRes);
            hourNum.setBackgroundResource(backgroundRes);
            minNum.setBackgroundResource(backgroundRes);
            secNum.setBackgroundResource(backgroundRes);
        }

        LinearLayout.LayoutParams lp;

        // A fixed size makes each number box an 18 dp square. Otherwise the box wraps its text.
        // The single LayoutParams object is shared by all four number views.
        if (fixedSize) {
            lp = new LayoutParams(DensityUtils.dp2px(context, 18f), DensityUtils.dp2px(context, 18f));
        } else {
            lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
        lp.setMargins((int) margin, 0, (int) margin, 0);
        dayNum.setLayoutParams(lp);
        hourNum.setLayoutParams(lp);
        minNum.setLayoutParams(lp);
        secNum.setLayoutParams(lp);
    }

    /**
     * Shows the leading non-zero unit and every smaller unit, and hides the larger ones. Days are
     * shown unpadded and the other units as two digits, so 3725 seconds reads 01 02 05 with the
     * day box gone. When every unit is zero, no branch runs and the old text stays. onStart fires
     * on every refresh, not once.
     */
    private void updateViews() {
        if(days > 0) {
            dayLayout.setVisibility(VISIBLE);
            hourLayout.setVisibility(VISIBLE);
            minLayout.setVisibility(VISIBLE);
            secLayout.setVisibility(VISIBLE);
            dayNum.setText(String.valueOf(days));
            hourNum.setText(TWO_DIGIT_FORMAT.format(hours));
            minNum.setText(TWO_DIGIT_FORMAT.format(minutes));
            secNum.setText(TWO_DIGIT_FORMAT.format(seconds));
        } else if(days<=0 && hours>0) {
            dayLayout.setVisibility(GONE);
            hourLayout.setVisibility(VISIBLE);
            minLayout.setVisibility(VISIBLE);
            secLayout.setVisibility(VISIBLE);
            hourNum.setText(TWO_DIGIT_FORMAT.format(hours));
            minNum.setText(TWO_DIGIT_FORMAT.format(minutes));
            secNum.setText(TWO_DIGIT_FORMAT.format(seconds));
        } else if(days<=0 && hours<=0 && minutes>0) {
            dayLayout.setVisibility(GONE);
            hourLayout.setVisibility(GONE);
            minLayout.setVisibility(VISIBLE);
            secLayout.setVisibility(VISIBLE);
            minNum.setText(TWO_DIGIT_FORMAT.format(minutes));
            secNum.setText(TWO_DIGIT_FORMAT.format(seconds));
        } else if(days<=0 && hours<=0 && minutes<=0 && seconds>0) {
            dayLayout.setVisibility(GONE);
            hourLayout.setVisibility(GONE);
            minLayout.setVisibility(GONE);
            secLayout.setVisibility(VISIBLE);
            secNum.setText(TWO_DIGIT_FORMAT.format(seconds));
        }
        if (listener != null) {
            listener.onStart();
        }
    }

    private void setEndTimeSeconds(int endTimeSeconds) {
        this.endTimeSeconds = endTimeSeconds;
        reset();

        // The current time is the device's epoch seconds plus a "timeOffset" saved in per-user
        // shared preferences, with 0 as the default.
        int curTimeToken = (int) (System.currentTimeMillis() / 1000)
                + context.getSharedPreferences("17k_" + UserSession.getInstance().getUserId(), 0).getInt("timeOffset", 0);

        if (endTimeSeconds == curTimeToken) {
            if (listener != null) {
                listener.onFinish();
            }
        } else if (endTimeSeconds > curTimeToken) {
            // The first tick is posted before the display is drawn, so the display refreshes
            // immediately and then again about a second later.
            handler.sendEmptyMessageDelayed(TICK_MESSAGE, 1000);
            splitIntoUnits(endTimeSeconds - curTimeToken);
        } else {
            // An end time already in the past reports onTick(1) instead of onFinish.
            if (listener != null) {
                listener.onTick(1);
            }
        }
    }

    /**
     * Cancels any pending tick and zeroes the units. It leaves the displayed text as it is.
     */
    public void reset() {
        handler.removeMessages(TICK_MESSAGE);
        seconds = minutes = hours = days = 0;
    }

    public void startCountdown(int endTimeSeconds, CountDownListener listener) {
        this.listener = listener;
        setEndTimeSeconds(endTimeSeconds);
    }

    @Deprecated
    public void setCountSec(int countSec) {
        // The end time comes from the device clock plus countSec, without the stored offset. Later
        // ticks compare it against TimeFormatter.currentTimeToken().
        endTimeSeconds = (int) (System.currentTimeMillis() / 1000) + countSec;
        handler.sendEmptyMessageDelayed(TICK_MESSAGE, 1000);
        splitIntoUnits(countSec);
    }

    /**
     * Applies one colour to both the numbers and the unit labels, replacing textColor and
     * unitTextColor.
     */
    public void setWidgetColor(int color) {
        dayNum.setTextColor(color);
        hourNum.setTextColor(color);
        minNum.setTextColor(color);
        secNum.setTextColor(color);

        dayUnit.setTextColor(color);
        hourUnit.setTextColor(color);
        minUnit.setTextColor(color);
        secUnit.setTextColor(color);
    }

    public interface CountDownListener {
        void onStart();

        /**
         * In the shown code this is called only with 1, when the end time has already passed.
         */
        void onTick(int curPicState);

        void onFinish();
    }
}
