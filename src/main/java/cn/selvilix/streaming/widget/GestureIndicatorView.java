/*
 * Draws a feedback overlay for two gestures: a pulsing circle at the view centre for a click, and
 * two aim circles joined by an arrow for a drag. Callers set the colours, edge range and size
 * rate, then call showClickIndicator, showDragIndicator or hide. These calls share a handler, the
 * showDrag flag and the view's animation. onDraw uses the drag coordinates only for direction,
 * drawAL builds the arrow, and rotateVec turns its direction vector.
 */
package cn.selvilix.streaming.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

/**
 * A simple view that draws click and drag gesture indicators.
 */
public class GestureIndicatorView extends View {

    private static final String TAG = GestureIndicatorView.class.getSimpleName();
    // for debug purpose
    private static final boolean DEBUG = false;

    private static final int RADIUS = 20;
    private Paint mPaint;
    private int mClickIndicatorColor;
    private int mDragIndicatorColor;

    private int mStartX;
    private int mStartY;

    private int mEndX;
    private int mEndY;

    // drag or click indicator is shown
    private boolean showDrag;

    // distance from the view edges at which the drag aims are drawn
    private int mRange;

    // scale factor for aim, arrow and stroke sizes
    private float mRadio;


    /**
     * Bound to the looper of the thread that builds the view; it carries only the delayed start of
     * the click animation.
     */
    private Handler mHandler = new Handler();

    public GestureIndicatorView(Context context) {
        this(context, null);
    }

    public GestureIndicatorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (mPaint == null) {
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
        }
    }

    public void setClickIndicatorColor(int clickIndicatorColor) {
        this.mClickIndicatorColor = clickIndicatorColor;
    }

    public void setDragIndicatorColor(int dragIndicatorColor) {
        this.mDragIndicatorColor = dragIndicatorColor;
    }

    public void setRange(int range) {
        this.mRange = range;
    }

    public void setRate(float rate) {
        this.mRadio = rate;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void showClickIndicator() {
        if (DEBUG) {
            Log.d(TAG, "showClickIndicator: ");
        }
        clearAnimation();

        showDrag = false;

        addCircleAnimation();

    }

    /**
     * Combines a fade from opaque to clear with a grow from zero to 1.3 times size around the view
     * centre, repeating every 1000 ms. The start is posted 400 ms later, so a hide or drag call
     * within that delay can still cancel it.
     */
    private void addCircleAnimation() {

        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0);
        alphaAnimation.setRepeatCount(Animation.INFINITE);

        ScaleAnimation scaleAnimation = new ScaleAnimation(0f, 1.3f, 0f, 1.3f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setRepeatCount(Animation.INFINITE);

        final AnimationSet set = new AnimationSet(true);
        set.addAnimation(alphaAnimation);
        set.addAnimation(scaleAnimation);

        set.setDuration(1000);
        set.setRepeatCount(Animation.INFINITE);

        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                setVisibility(View.VISIBLE);
                setAnimation(set);
                startAnimation(set);
            }
        }, 400);

    }

    public void showDragIndicator(int startX, int startY, int endX, int endY) {
        if (DEBUG) {
            Log.d(TAG, "drawDragIndicator: ");
        }
        // Drops a click-animation start still waiting in the handler, which would otherwise start
        // the pulse over the drag drawing.
        mHandler.removeCallbacksAndMessages(null);
        clearAnimation();
        showDrag = true;
        mStartX = startX;
        mStartY = startY;
        mEndX = endX;
        mEndY = endY;

        setVisibility(View.VISIBLE);

    }


    public void hide() {
        mHandler.removeCallbacksAndMessages(null);
        invalidate();
        if (!showDrag) {
            clearAnimation();
        }
        setVisibility(View.GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int strokeWidth  = (int) (3 * mRadio);
        if (showDrag) {

            mPaint.setColor(mDragIndicatorColor);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(strokeWidth);

            int aimRadius = (int) (RADIUS * mRadio);
            int delta;
            // Only the sign of each difference is used, and the points are replaced by spots
            // mRange in from the edges; for example, width 1000 and range 100 give x values of 100
            // and 900. Equal x values put both points on the left column.
            if (mStartX < mEndX) {
                mStartX = mRange;
                mEndX = getWidth() - mRange;
                delta = aimRadius;
            }else if (mStartX > mEndX) {
                mStartX = getWidth() - mRange;
                mEndX = mRange;
                delta = -aimRadius;
            }else {
                mStartX = mRange;
                mEndX = mRange;
                delta = aimRadius * 7 / 5;
            }
            if (mStartY < mEndY) {
                mStartY = mRange;
                mEndY = getHeight() - mRange;
            }else {
                mStartY = getHeight() - mRange;
                mEndY = mRange;
            }
            // k is the arrow's slope, and for a slanted arrow delta becomes the x shift that pulls
            // each end 7/5 of the aim radius along the line. At rate 1 with start (100,100) and
            // end (900,500), k is 0.5 and delta is 20/sqrt(1.25)*7/5, or 25, so the arrow runs
            // from (125,112) to (875,487).
            double k = (double) (mStartY - mEndY) / (double) (mStartX - mEndX);
            if (mStartX != mEndX) {
                delta = (int) ((double)delta / Math.sqrt(1 + k * k) * 7 / 5);
            }

            // draw arrow line
            if (mStartX == mEndX) {
                // At rate 1 a vertical arrow has delta 28, so each end moves 39 pixels inward.
                // Negating delta makes a downward arrow shrink toward its middle as well.
                if (mStartY < mEndY) {
                    delta = -delta;
                }
                drawAL(mStartX, mStartY - delta * 7 / 5, mEndX,
                        mEndY + delta * 7 / 5, canvas);
            }else {
                drawAL(mStartX + delta , (int)(mStartY + delta * k),
                        mEndX - delta, (int)(mEndY - delta * k), canvas);
            }

            // draw aim start and end
            drawAim(mStartX, mStartY, aimRadius, canvas);
            drawAim(mEndX, mEndY, aimRadius, canvas);

        } else {

            mPaint.setAlpha(100);
            mPaint.setColor(mClickIndicatorColor);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(strokeWidth);
            // At rate 1 the radius is 36 pixels; the pulse scales it up to 1.3 times that.
            float clickRadius = 60 * mRadio * 3 / 5;
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, clickRadius, mPaint);
        }

    }

    /**
     * Resets the width and stroke style on every call, because drawAL runs first in onDraw and
     * leaves the shared paint filled and 4 times the rate wide. The colour stays whatever onDraw
     * last set.
     */
    public void drawAim(int sx, int sy, int radius, Canvas canvas){
        int strokeWidth  = (int) (3 * mRadio);
        mPaint.setStrokeWidth(strokeWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(sx, sy, radius, mPaint);
    }

    /**
     * Draws a filled triangular head with its tip at the end point, H long and 2L wide. The shaft
     * then runs from the start to the middle of the head's base, so it does not reach past the
     * tip.
     */
    public void drawAL(int sx, int sy, int ex, int ey, Canvas canvas){
        double H = 15 * mRadio;// arrow line length
        double L = 6 * mRadio;// arrow line width
        int x3 = 0;
        int y3 = 0;
        int x4 = 0;
        int y4 = 0;
        int strokeWidth  = (int) (4 * mRadio);
        mPaint.setStrokeWidth(strokeWidth);
        mPaint.setStyle(Paint.Style.FILL);

        if (sx == ex) {
            if (sy < ey) {
                y3 = (int) (ey - H);
            }else {
                y3 = (int) (ey + H);
            }
            y4 = y3;
            x3 = (int) (ex - L);
            x4 = (int) (ex + L);
        }else {
            // Each base corner is the end point minus the start-to-end vector, turned by plus or
            // minus atan(L/H) and resized to sqrt(L²+H²). At rate 1 that is about 0.38 rad and
            // 16.2 pixels, which puts the corners 15 pixels back and 6 to each side.
            double tan = Math.atan(L / H);
            double length = Math.sqrt(L * L + H * H);

            double[] arrXY1 = rotateVec(ex - sx, ey - sy, tan, true, length);
            double[] arrXY2 = rotateVec(ex - sx, ey - sy, -tan, true, length);

            double x3D = ex - arrXY1[0];//(x3,y3),(x4,y4) is the two endpoint of arrow line
            double y3D = ey - arrXY1[1];
            double x4D = ex - arrXY2[0];
            double y4D = ey - arrXY2[1];

            x3 = new Double(x3D).intValue();
            y3 = new Double(y3D).intValue();
            x4 = new Double(x4D).intValue();
            y4 = new Double(y4D).intValue();
        }
        Path triangle = new Path();
        triangle.moveTo(ex, ey);// arrow point
        triangle.lineTo(x3, y3);
        triangle.lineTo(x4, y4);
        triangle.close();
        canvas.drawPath(triangle, mPaint);

        canvas.drawLine(sx, sy, (x4 + x3)/2F, (y4 + y3)/2F, mPaint);
    }

    /**
     * Rotates (px, py) by ang radians with the standard rotation matrix and, when isChLen is true,
     * scales the result to newLen. When isChLen is false the returned array stays {0, 0}.
     */
    public double[] rotateVec(int px, int py, double ang, boolean isChLen, double newLen){

        double mathstr[] = new double[2];
        //矢量旋转函数，参数含义分别是x分量、y分量、旋转角、是否改变长度、新长度
        double vx = px * Math.cos(ang) - py * Math.sin(ang);
        double vy = px * Math.sin(ang) + py * Math.cos(ang);
        if(isChLen){
            double d = Math.sqrt(vx * vx + vy * vy);
            vx = vx / d * newLen;
            vy = vy / d * newLen;
            mathstr[0] = vx;
            mathstr[1] = vy;
        }
        return mathstr;
    }

}
