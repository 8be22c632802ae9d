/*
 * Draws a white disc with a centered skip label and a clockwise progress arc from the top that
 * fills as time passes since startProgress. Each draw computes progress from the wall clock and
 * calls invalidate until the arc is full, so the animation needs no timer. When it completes, or
 * on the first draw after setHas_click_skip(true), it notifies progressEndListener, or failing
 * that the listener saved by setOnClickListener.
 */
package com.ixneren.reader.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ixneren.reader.R;

public class TasksCompletedView extends View {


    public int startColor;
    public int progressColor;
    public int trackColor;
    public float diameter;
    public float radius;
    public float strokeWidth;


    public Paint backgroundPaint;
    public long startTimeMillis;
    public long durationMillis;
    public Paint progressPaint;

    public Paint skipTextPaint;

    //文本高度
    public float textHeight;

    public int maxValue = 10;

    public float cornerRadius;

    public int contentWidth;
    public int paddingTop;
    public int paddingLeft;

    public int padding;

    public int measuredHeight;
    public int measuredWidth;

    /**
     * When true, the next draw treats progress as complete; the setter itself does not redraw.
     */
    public boolean hasClickSkip = false;

    public View.OnClickListener skipClickListener;

    public void setHas_click_skip(boolean hasClickSkip){
        this.hasClickSkip = hasClickSkip;
    }


    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        super.setOnClickListener(listener);
        // Kept so drawProgress can call it when progress ends and no ProgressEndListener is set.
        this.skipClickListener = listener;
    }

    public void setOnProgressEndListener(ProgressEndListener progressEndListener) {
        this.progressEndListener = progressEndListener;

    }

    public ProgressEndListener progressEndListener;

    /**
     * Reset by startProgress; keeps later redraws at full progress from firing the end callback
     * again.
     */
    private boolean progressEndNotified;

    public TasksCompletedView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Must come first: progressPaint takes progressColor and strokeWidth when it is built.
        readAttributes(context, attrs);

        initPaints();
    }

    private void initPaints() {
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(Color.parseColor("#FFFFFF"));
        backgroundPaint.setStyle(Paint.Style.FILL);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);

        skipTextPaint = new Paint();
        skipTextPaint.setAntiAlias(true);
        skipTextPaint.setColor(Color.parseColor("#000000"));
        skipTextPaint.setTextSize(getResources().getDimension(R.dimen.txt_size_13));

        Paint.FontMetrics fontMetrics = skipTextPaint.getFontMetrics();
        textHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Values are read by position within the styleable, and the defaults are raw pixels.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TasksCompletedView, 0, 0);
        diameter = typedArray.getDimension(10, 80);
        strokeWidth = typedArray.getDimension(9, 10);
        startColor = typedArray.getColor(0, Color.WHITE);
        progressColor = typedArray.getColor(8, Color.WHITE);

        padding = 10;

        trackColor = typedArray.getColor(8, Color.WHITE);
        typedArray.recycle();

        radius = diameter + strokeWidth / 2;
    }

    public void startProgress(int durationMillis)  {
        this.durationMillis  = durationMillis;
        startTimeMillis = System.currentTimeMillis();
        progressEndNotified = false;
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {

        canvas.drawCircle(getWidth()/2, getHeight()/2, (getWidth()/2)-padding+1, backgroundPaint);

        // Text size is a third of the width inside the padding, by integer division: width 100
        // gives 80 / 3 = 26. The baseline centers the text box vertically using the width, so it
        // is centered in a square as wide as the view.
        skipTextPaint.setTextSize(( getWidth() - padding*2)/3);
        String skipTxt = "跳过";
        float stringWidth = skipTextPaint.measureText(skipTxt);
        Paint.FontMetricsInt fontMetricsInt = skipTextPaint.getFontMetricsInt();
        int dy = (fontMetricsInt.bottom - fontMetricsInt.top);
        int lineHeight = (getWidth() - dy)/2 -fontMetricsInt.top;

        canvas.drawText(skipTxt, (int)((getWidth() - stringWidth) / 2), lineHeight, skipTextPaint);

        drawProgress(canvas);

    }

    private void drawProgress(Canvas canvas) {
        // durationMillis stays 0 until startProgress is called with a non-zero value, and until
        // then no arc is drawn and no listener fires.
        if (durationMillis == 0){
            return;
        }
        float progress;
        long currentProgress = System.currentTimeMillis()- startTimeMillis;
        // Progress is clamped to 0..1, and a clock set backward gives 0. With a 5000 ms duration,
        // 2500 ms elapsed gives 0.5, an angle of 180 degrees.
        if (currentProgress<0) {
            progress = 0;
        } else if (currentProgress >durationMillis ){
            progress = 1;
        } else {
            progress = (float) (currentProgress)/durationMillis;
        }

        if (hasClickSkip){
            progress = 1;
        }

           int angle = (int) (360 * progress);

        // A square inset by padding / 2 (5 px) on each side, sized from the width on both axes;
        // the arc starts at -90 degrees, the top, and sweeps clockwise.
        RectF progressOval = new RectF(padding/2, padding/2, getWidth()-padding/2, getWidth()-padding/2);
        canvas.drawArc(progressOval, -90, angle, false, progressPaint);

        // Each draw schedules the next until complete. After that, the listener is called once per
        // startProgress. progressEndListener takes precedence over the click listener, and only
        // one is called.
        if (progress < 1) {
            this.invalidate();
        }else if (!progressEndNotified) {
            progressEndNotified = true;
            if (progressEndListener!=null) {
                progressEndListener.onProgressEnd();
            } else if (skipClickListener != null){
                skipClickListener.onClick(this);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measuredWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        measuredHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    public interface ProgressEndListener {
        void onProgressEnd();
    }

}
