/*
 * Renders a page-curl turn and two sliding page transitions over two page bitmaps, driven by touch
 * events and an Android Scroller. handleTouch and updateDragState move touchPoint2 and dragOrigin.
 * On release, canTurnPage decides whether startAnimation carries the page away or the corner snaps
 * back. computeScroll copies scroller positions into touchPoint2 or the scroll offsets and
 * requests redraws, while a java.util.Timer task polls every 30 ms for the end and calls
 * endAnimation. onDraw picks its drawing from the AppPrefs mode; for the curl it recomputes the
 * fold points from touchPoint2 and the corner, then paints layers that all read the same shared
 * point and path fields.
 */
package com.ixneren.reader.lib.reader.view.horizontal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Region;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Scroller;


import com.ixneren.reader.lib.reader.view.ReaderView;

import java.util.Timer;
import java.util.TimerTask;

import app.reader.config.AppPrefs;
import app.reader.config.ReaderSettingsProxy;

/**
 * Geometry lives in mutable public fields that each frame overwrites. The curl helpers must run in
 * the order calculateBezierPoints, drawClippedPage, drawFoldFront, drawFoldShadow, drawFoldBack,
 * because each one reads points or pagePath set by an earlier step. If drawClippedPage returns
 * early, the later steps clip with the previous frame's pagePath.
 */
public abstract class PaperWidget extends ReaderView {
    /**
     * Used as a divisor, not an angle: the fold-front shadow strip is dragDistance / 5 pixels
     * wide, so a 223.6 px drag gives a strip about 44 px wide.
     */
    private static final int ANGLE_FACTOR = 5;

    /**
     * Until the first onDraw with both bitmaps present, onDraw only paints the current bitmap,
     * whatever the mode; that draw sets this flag.
     */
    public boolean firstFrameDrawn;
    public boolean isAnimating;
    /**
     * True when the last release was a tap (no move, within 20 px of the down point).
     * isForwardTurn reads it in mode 34.
     */
    public boolean cornerTouched;
    /**
     * Lets the timer task end the animation on its next 30 ms tick even while the scroller still
     * runs; the task clears it again.
     */
    public boolean stopRequested;
    public boolean hasMoved;

    /**
     * The page corner being folded; setCorner always puts it on the right edge, at the top or the
     * bottom.
     */
    public int cornerX = 0;
    public int cornerY = 0;

    /**
     * Defaults until setViewSize or resizeView runs. Clamping, corner checks and scroll targets
     * all use these values, not getWidth().
     */
    public int viewWidth = 480;
    public int viewHeight = 800;

    /**
     * Midpoint between touchPoint2 and the corner; the fold line passes through it.
     */
    public float midControlX;
    public float midControlY;
    /**
     * View diagonal, used as the long side of every shadow strip so a rotated strip still spans
     * the page.
     */
    public float diagonal;
    /**
     * Corner-to-touch distance from the last calculateBezierPoints. canTurnPage compares it with a
     * fifth of the width, and the front shadow width scales with it.
     */
    public float dragDistance;
    public float foldAngle;
    /**
     * Sign of the first horizontal move after a down, set once per gesture by updateDragState.
     */
    public boolean isDragRight = true;
    public Timer animationTimer;
    public int scrollThreshold;
    /**
     * Row-major 3x3 values for Matrix.setValues. drawFoldBack fills entries 0, 1, 3 and 4; the
     * translation entries stay 0 and the last stays 1.
     */
    public float[] matrixValues;
    public Scroller scroller;

    /**
     * Page bitmaps; onDraw draws nothing but the background until both are set.
     */
    public Bitmap currentBitmap2 = null;
    public Bitmap nextBitmap2 = null;

    /**
     * Position of the dragged corner. During the curl animation it also receives the scroller's
     * current x and y.
     */
    public PointF touchPoint2;
    /**
     * Down position, kept for tap detection in isNearPoint.
     */
    public PointF downPoint;
    /**
     * Only x is used; 0 means no move has been seen yet in this gesture.
     */
    public PointF moveStartPoint;
    /**
     * Where the drag began. Its quadrant relative to the view centre chooses every shadow drawable
     * and offset sign, and canTurnPage overwrites it on release.
     */
    public PointF dragOrigin;
    /**
     * Fold points: U and V are where the fold curves start on the corner's horizontal and vertical
     * edges. P and Q are the curves' control points, S and T the curve ends on the flap, and W and
     * X the curve midpoints.
     */
    public PointF curveStartU;
    public PointF controlPointP;
    public PointF vertexW;
    public PointF crossPointS;
    public PointF crossPointV;
    public PointF controlPointQ;
    public PointF vertexX;
    public PointF crossPointT;

    public Paint paint;
    /**
     * Outline of the turned area. drawClippedPage rebuilds it each frame, and the later helpers
     * clip with it.
     */
    public com.lordalio.module.read.view.Path pagePath;
    /**
     * Scratch outline shared by drawFoldFront, drawFoldBack and drawFoldShadow; each resets it
     * before building its own shape.
     */
    public com.lordalio.module.read.view.Path foldPath;
    public ColorMatrixColorFilter colorFilter;
    public Matrix bitmapMatrix;
    /**
     * Each pair uses one colour array in opposite gradient directions, so the same shade can fade
     * either way from a fold edge.
     */
    public GradientDrawable pageShadowRight;
    public GradientDrawable pageShadowLeft;
    public GradientDrawable foldShadowRight;
    public GradientDrawable foldShadowLeft;
    public GradientDrawable backShadowLeftRight;
    public GradientDrawable backShadowRightLeft;
    public GradientDrawable backShadowTopDown;
    public GradientDrawable backShadowBottomUp;
    public int[] frontShadowColors;
    public int[] backShadowColors;
    /**
     * Scroller position in modes 1 and 35. onDraw offsets the next page by scrollOffsetY in both
     * modes: vertically in mode 1, horizontally in mode 35.
     */
    public int scrollOffsetX;
    public int scrollOffsetY;


    /**
     * All PointF fields are created before init because init writes touchPoint2. diagonal starts
     * from the default 480x800 size.
     */
    public PaperWidget(Context context) {
        super(context);
        noRepaint = false;
        touchPoint2 = new PointF();
        downPoint = new PointF();
        moveStartPoint = new PointF();
        dragOrigin = new PointF();
        curveStartU = new PointF();
        controlPointP = new PointF();
        vertexW = new PointF();
        crossPointS = new PointF();
        crossPointV = new PointF();
        controlPointQ = new PointF();
        vertexX = new PointF();
        crossPointT = new PointF();
        matrixValues = new float[]{0, 0, 0, 0, 0, 0, 0, 0, 1f};
        diagonal = (float) Math.hypot(viewWidth, viewHeight);
        animationTimer = null;
        scrollThreshold = 100;
        scrollOffsetX = 0;
        scrollOffsetY = 0;
        init();
    }

    /**
     * Same setup as the one-argument constructor, for inflation with XML attributes.
     */
    public PaperWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        noRepaint = false;
        touchPoint2 = new PointF();
        dragOrigin = new PointF();
        downPoint = new PointF();
        moveStartPoint = new PointF();
        curveStartU = new PointF();
        controlPointP = new PointF();
        vertexW = new PointF();
        crossPointS = new PointF();
        crossPointV = new PointF();
        controlPointQ = new PointF();
        vertexX = new PointF();
        crossPointT = new PointF();
        matrixValues = new float[]{0, 0, 0, 0, 0, 0, 0, 0, 1f};
        diagonal = (float) Math.hypot(viewWidth, viewHeight);
        animationTimer = null;
        scrollThreshold = 100;
        scrollOffsetX = 0;
        scrollOffsetY = 0;
        init();
    }

    /**
     * Same setup again, with a default style attribute.
     */
    public PaperWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        noRepaint = false;
        touchPoint2 = new PointF();
        dragOrigin = new PointF();
        downPoint = new PointF();
        moveStartPoint = new PointF();
        curveStartU = new PointF();
        controlPointP = new PointF();
        vertexW = new PointF();
        crossPointS = new PointF();
        crossPointV = new PointF();
        controlPointQ = new PointF();
        vertexX = new PointF();
        crossPointT = new PointF();
        matrixValues = new float[]{0, 0, 0, 0, 0, 0, 0, 0, 1f};
        diagonal = (float) Math.hypot(viewWidth, viewHeight);
        animationTimer = null;
        scrollThreshold = 100;
        scrollOffsetX = 0;
        scrollOffsetY = 0;
        init();
    }

    private void init() {
        pagePath = new com.lordalio.module.read.view.Path();
        foldPath = new com.lordalio.module.read.view.Path();
        initShadows();
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        // Each RGB channel becomes 0.85 × value + 80 and alpha is scaled by 0.8, so a channel
        // value of 100 becomes 165. drawFoldBack applies this to the mirrored back of the flap.
        ColorMatrix cm = new ColorMatrix();
        float a = 0.85f;
        float d = 80f;
        cm.set(new float[]{a, 0, 0, 0, d, 0, a, 0, 0, d, 0, 0, a, 0, d, 0, 0, 0, 0.8f, 0});
        colorFilter = new ColorMatrixColorFilter(cm);
        bitmapMatrix = new Matrix();
        scroller = new Scroller(getContext());
        // The corner starts at (0, 0). Moving the touch point 0.01 off it keeps cornerX −
        // midControlX and cornerY − midControlY nonzero in the fold formulas.
        touchPoint2.x = 0.01f;
        touchPoint2.y = 0.01f;
    }

    private void initShadows() {
        int[] colors = {0x333333, 0xB0333333};
        pageShadowRight = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, colors);
        pageShadowRight.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        pageShadowLeft = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        pageShadowLeft.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        frontShadowColors = new int[]{0xFF111111, 0x111111};
        foldShadowRight = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, frontShadowColors);
        foldShadowRight.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        foldShadowLeft = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, frontShadowColors);
        foldShadowLeft.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        backShadowColors = new int[]{0x80111111, 0x111111};
        backShadowLeftRight = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, backShadowColors);
        backShadowLeftRight.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        backShadowRightLeft = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, backShadowColors);
        backShadowRightLeft.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        backShadowTopDown = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, backShadowColors);
        backShadowTopDown.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        backShadowBottomUp = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, backShadowColors);
        backShadowBottomUp.setGradientType(GradientDrawable.LINEAR_GRADIENT);
    }

    /**
     * Unlike resizeView, this also recomputes diagonal; for 480x800 it is about 932.9.
     */
    public void setViewSize(int w, int h) {
        viewWidth = w;
        viewHeight = h;
        diagonal = (float) Math.hypot(viewWidth, viewHeight);
    }

    /**
     * Mutates pt in place and returns the same object, keeping it one pixel inside the view; x =
     * 500 in a 480-wide view becomes 479. This keeps touchPoint2 off the corner's own edges, where
     * P.x or Q.y would divide by zero.
     */
    public PointF clampPoint(PointF pt) {
        if (pt.x < 1) pt.x = 1;
        if (pt.x > viewWidth - 1) pt.x = viewWidth - 1;
        if (pt.y < 1) pt.y = 1;
        if (pt.y > viewHeight - 1) pt.y = viewHeight - 1;
        return pt;
    }

    public void setBitmaps(Bitmap current, Bitmap next) {
        currentBitmap2 = current;
        nextBitmap2 = next;
    }

    /**
     * Leaves diagonal at its previous value.
     */
    public void resizeView(int w, int h) {
        viewWidth = w;
        viewHeight = h;
    }

    // intersection of line a-b with line c-d
    public PointF getIntersection(PointF a, PointF b, PointF c, PointF d) {
        // Writes each line as y = slope·x + intercept and solves for where they meet. Example:
        // a(0,0)–b(2,2) and c(0,2)–d(2,0) give slopes 1 and −1 and intercepts 0 and 2, so x = 1
        // and y = 1. Equal x values or parallel lines give infinite or NaN coordinates, which
        // drawClippedPage checks for S.
        PointF result = new PointF();
        float y1 = (b.y - a.y) / (b.x - a.x);
        float b1 = (a.y * b.x - b.y * a.x) / (b.x - a.x);
        float y2 = (d.y - c.y) / (d.x - c.x);
        float b2 = (c.y * d.x - d.y * c.x) / (d.x - c.x);
        result.x = (b2 - b1) / (y1 - y2);
        result.y = y1 * result.x + b1;
        return result;
    }

    @Override
    public void reset() {
        // Only logs; no state is reset here.
        System.out.println("paperwidget stop...");
    }

    public void setCorner(float downX, float downY) {
        // Picks the nearer horizontal edge; with viewHeight 800, downY 300 gives cornerY 0 and
        // downY 500 gives 800.
        cornerY = (downY <= viewHeight / 2) ? 0 : viewHeight;
        cornerX = viewWidth;
    }

    public boolean isForwardTurn() {
        // Single-touch mode always answers false. In mode 34 a tap answers by which half
        // dragOrigin is in, while a drag follows isDragRight; other modes use the half only, so x
        // ≤ 240 of 480 answers true.
        if (AppPrefs.getInstance().isSingleTouchMode()) return false;
        if (AppPrefs.getInstance().getReaderPagerAnim(34) == 34) {
            if (cornerTouched)
                return (int) dragOrigin.x <= viewWidth / 2;
            return isDragRight;
        }
        return (int) dragOrigin.x <= viewWidth / 2;
    }

    public void startPageTurn(boolean forward, boolean animate) {
        // Sets the inherited noRepaint flag before any scroll starts.
        noRepaint = true;
        int animTime = ReaderSettingsProxy.getInstance().getAnimateTime();
        int mode = AppPrefs.getInstance().getReaderPagerAnim(34);
        // Scrolling is set up only when animate is true and read mode is off, and only for modes
        // 34, 1 and 35.
        if (animate && !AppPrefs.getInstance().isReadModeOn()) {
            switch (mode) {
                case 34:
                    if (forward) {
                        // With 480x800 a forward turn starts at (412, 686) and ends at (−480,
                        // 799), carrying the corner past the left edge. A backward turn starts at
                        // (68, 114) and ends at (960, 1).
                        int dx = viewWidth / 7;
                        int dy = viewHeight / 7;
                        scroller.startScroll(viewWidth - dx, viewHeight - dy,
                                -2 * viewWidth + dx, dy - 1, animTime);
                    } else {
                        int dx = viewWidth / 7;
                        int dy = viewHeight / 7;
                        scroller.startScroll(dx, dy, 2 * viewWidth - dx, 1 - dy, animTime);
                    }
                    break;
                case 1:
                    if (forward) {
                        // Only y matters in mode 1: the next page slides from viewHeight, or from
                        // −viewHeight going back, to 0.
                        scroller.startScroll(0, viewHeight, -viewHeight, -viewHeight, animTime);
                    } else {
                        scroller.startScroll(0, -viewHeight, viewHeight, viewHeight, animTime);
                    }
                    break;
                case 35:
                    if (forward) {
                        // The x value drives mode 35's end test in computeScroll (±viewWidth); y
                        // is the next page's horizontal offset, going from viewWidth to 0.
                        scroller.startScroll(0, viewWidth, -viewWidth, -viewWidth, animTime);
                    } else {
                        noRepaint = true;
                        scroller.startScroll(0, -viewWidth, viewWidth, viewWidth, animTime);
                    }
                    break;
            }
        }
        // Cancels any earlier poll so only one timer task watches the scroller.
        cancelTimer();
        if (!scroller.isFinished()) {
            animationTimer = new Timer();
            animationTimer.schedule(createTimerTask(), 0, 30);
        } else {
            // Reached when no scroll was started and none is running, so the turn ends at once.
            // Forward passes 1 and backward passes −1.
            endAnimation(!forward ? -1 : 1);
        }
    }

    public void endAnimation(int direction) {
        // Only clears noRepaint; the direction is not used here.
        noRepaint = false;
    }

    /**
     * Scrolls touchPoint2 from its current place toward an x of −viewWidth when isForwardTurn is
     * false, or 2·viewWidth − 1 when it is true. The y target lies one pixel inside the corner's
     * edge, 799 or 1 for height 800. computeScroll stops it about 100 px before the x target.
     */
    private void startAnimation(int time) {
        noRepaint = true;
        int dx, dy;
        if (!isForwardTurn()) {
            dx = -(int) (viewWidth + touchPoint2.x);
        } else {
            dx = (int) (viewWidth - touchPoint2.x + viewWidth - 1);
        }
        if (cornerY > 0) {
            dy = (int) (viewHeight - 1 - touchPoint2.y);
        } else {
            dy = (int) (1 - touchPoint2.y);
        }
        scroller.startScroll((int) touchPoint2.x, (int) touchPoint2.y, dx, dy, time);
        cancelTimer();
        animationTimer = new Timer();
        animationTimer.schedule(createTimerTask(), 0, 30);
    }

    /**
     * Does nothing unless a scroll is running. Passes −1 when isForwardTurn holds, unlike
     * startPageTurn's 1.
     */
    public void finishAnimation() {
        if (!scroller.isFinished()) {
            noRepaint = false;
            scroller.abortAnimation();
            cancelTimer();
            endAnimation(isForwardTurn() ? -1 : 1);
        }
    }

    public void resetTouchPoint() {
        // Puts the touch point 0.09 px inside the corner rather than on it, so the fold formulas
        // keep nonzero denominators.
        touchPoint2.x = cornerX - 0.09f;
        touchPoint2.y = cornerY - 0.09f;
        postInvalidate();
    }

    public void requestStop() {
        stopRequested = true;
    }

    /**
     * The task runs on the Timer's background thread, not the UI thread, so endAnimation and
     * isForwardTurn are called from there.
     */
    private TimerTask createTimerTask() {
        return new TimerTask() {
            @Override
            public void run() {
                boolean isComplete = scroller.isFinished() || stopRequested;
                if (isComplete) {
                    stopRequested = false;
                    cancel();
                    cancelTimer();
                    endAnimation(isForwardTurn() ? -1 : 1);
                }
            }
        };
    }

    /**
     * Synchronized with computeScroll on this view, so computeScroll's finishAnimation path and
     * the timer task do not clear animationTimer at the same time.
     */
    private synchronized void cancelTimer() {
        if (animationTimer != null) {
            animationTimer.cancel();
            animationTimer = null;
        }
    }

    @Override
    public synchronized void computeScroll() {
        super.computeScroll();
        int mode = AppPrefs.getInstance().getReaderPagerAnim(34);
        switch (mode) {
            case 1:
                if (scroller.computeScrollOffset()) {
                    scrollOffsetX = scroller.getCurrX();
                    scrollOffsetY = scroller.getCurrY();
                    postInvalidate();
                }
                break;
            case 35:
                if (scroller.computeScrollOffset()) {
                    scrollOffsetX = scroller.getCurrX();
                    scrollOffsetY = scroller.getCurrY();
                    // Mode 35 finishes only when the x offset reaches exactly ±viewWidth, which
                    // the scroller's final position provides.
                    if (viewWidth + scrollOffsetX == 0 || viewWidth - scrollOffsetX == 0) {
                        finishAnimation();
                    } else {
                        postInvalidate();
                    }
                }
                break;
            default:
                if (scroller.computeScrollOffset()) {
                    int x = scroller.getCurrX();
                    int y = scroller.getCurrY();
                    touchPoint2.x = x;
                    touchPoint2.y = y;
                    // Keeps drawing while x is in [100 − viewWidth, 0) or (0, 2·viewWidth − 100].
                    // For width 480 that is −380 ≤ x < 0 or 0 < x ≤ 860; past either bound, or at
                    // x = 0, the animation ends early.
                    if (viewWidth + x >= 100 && x < 0 || viewWidth * 2 - x >= 100 && x > 0)
                        postInvalidate();
                    else
                        finishAnimation();
                }
                break;
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Returns true at once when isForwardTurn holds. Otherwise a release inside any corner square
     * of min(w, h) / 8 (60 px for 480x800) records the point and refuses. A drag longer than
     * viewWidth / 5 (96) accepts.
     */
    public boolean canTurnPage(float x, float y) {
        if (isForwardTurn()) return true;
        int cornerSize = Math.min(viewWidth, viewHeight) / 8;
        if (x < cornerSize && y < cornerSize) {
            dragOrigin.x = x;
            dragOrigin.y = y;
            return false;
        }
        if (x < cornerSize && y > viewHeight - cornerSize) {
            dragOrigin.x = x;
            dragOrigin.y = y;
            return false;
        }
        if (x > viewWidth - cornerSize && y < cornerSize) {
            dragOrigin.x = x;
            dragOrigin.y = y;
            return false;
        }
        if (x > viewWidth - cornerSize && y > viewHeight - cornerSize) {
            dragOrigin.x = x;
            dragOrigin.y = y;
            return false;
        }
        boolean flag = dragDistance > viewWidth / 5;
        if (!flag) {
            // Adds the x and y moves since dragOrigin and accepts when the sum is at most 100.
            // From (300, 400), a release at (350, 420) sums to 70 and turns, but (420, 460) sums
            // to 180 and does not. dragOrigin moves to the release point either way.
            int distance = (int) (x - dragOrigin.x) + (int) (y - dragOrigin.y);
            dragOrigin.x = x;
            dragOrigin.y = y;
            flag = distance <= 100;
        }
        return flag;
    }

    public void handleTouch(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            touchPoint2.x = e.getX();
            touchPoint2.y = e.getY();
            dragOrigin.x = e.getX();
            dragOrigin.y = e.getY();
            // Both points are clamped one pixel inside the view before any fold maths uses them.
            touchPoint2 = clampPoint(touchPoint2);
            dragOrigin = clampPoint(dragOrigin);
            noRepaint = true;
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            touchPoint2.x = x;
            touchPoint2.y = y;
            touchPoint2 = clampPoint(touchPoint2);
            postInvalidate();
        } else if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
            noRepaint = false;
            // A refused turn drops the page back to 0.09 px inside the corner, the same as
            // resetTouchPoint.
            if (!canTurnPage(x, y)) {
                touchPoint2.x = cornerX - 0.09f;
                touchPoint2.y = cornerY - 0.09f;
                postInvalidate();
                return;
            }
            startAnimation(ReaderSettingsProxy.getInstance().getAnimateTime());
            postInvalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The background is painted first, so a frame without both bitmaps still clears the view.
        canvas.drawColor(ReaderSettingsProxy.getInstance().getPageBgColor());
        if (currentBitmap2 == null || nextBitmap2 == null) return;
        int mode = AppPrefs.getInstance().getReaderPagerAnim(34);
        if (!firstFrameDrawn) {
            // Forces the plain draw once, whatever the stored mode, until firstFrameDrawn is set.
            mode = 33;
        }
        switch (mode) {
            case 33:
                canvas.drawBitmap(currentBitmap2, 0, 0, null);
                firstFrameDrawn = true;
                break;
            case 1:
                drawBitmapAt(canvas, currentBitmap2, 0, 0);
                drawBitmapAt(canvas, nextBitmap2, 0, scrollOffsetY);
                break;
            case 35:
                drawBitmapAt(canvas, currentBitmap2, 0, 0);
                drawBitmapAt(canvas, nextBitmap2, scrollOffsetY, 0);
                break;
            case 34:
                if (isForwardTurn()) {
                    // Pins the touch point 0.1 px above the bottom edge; with the corner at the
                    // bottom, this keeps cornerY − midControlY at 0.05 instead of 0.
                    touchPoint2.y = viewHeight - 0.1f;
                    calculateBezierPoints();
                    // The page shown outside the turned area is drawn first. The flap front,
                    // shadows and mirrored back follow, and each later layer clips with the
                    // pagePath built here.
                    drawClippedPage(canvas, nextBitmap2, pagePath);
                    drawFoldFront(canvas, currentBitmap2);
                    drawFoldShadow(canvas);
                    drawFoldBack(canvas, nextBitmap2);

                } else {
                    calculateBezierPoints();
                    drawClippedPage(canvas, currentBitmap2, pagePath);
                    drawFoldFront(canvas, nextBitmap2);
                    drawFoldShadow(canvas);
                    drawFoldBack(canvas, currentBitmap2);
                }
                break;
            default:
                canvas.drawBitmap(currentBitmap2, 0, 0, null);
                break;
        }
    }

    /**
     * Draws bmp twice, each time clipped to a half-size strip. Region.Op.REPLACE discards any
     * earlier clip, so the second strip ignores the first.
     */
    private void drawHalves(Canvas canvas, Bitmap bmp, int x1, int x2, boolean isVertical) {
        int halfW = viewWidth / 2;
        int halfH = viewHeight / 2;
        if (isVertical) {
            canvas.clipRect(x1, 0, x1 + halfW, viewHeight, Region.Op.REPLACE);
            canvas.drawBitmap(bmp, x1, 0, null);
            canvas.clipRect(x2 + halfW, 0, x2 + halfW + halfW, viewHeight, Region.Op.REPLACE);
            canvas.drawBitmap(bmp, x2, 0, null);
        } else {
            canvas.clipRect(0, x1, viewWidth, x1 + halfH, Region.Op.REPLACE);
            canvas.drawBitmap(bmp, 0, x1, null);
            canvas.clipRect(0, x2 + halfH, viewWidth, x2 + halfH + halfH, Region.Op.REPLACE);
            canvas.drawBitmap(bmp, 0, x2, null);
        }
    }

    private void drawWithAlpha(Canvas canvas, Bitmap bmp, int alpha) {
        // Leaves the alpha set on the shared paint, which drawFoldBack also draws with.
        paint.setAlpha(alpha);
        canvas.drawBitmap(bmp, 0, 0, paint);
    }

    private void drawBitmapAt(Canvas canvas, Bitmap bmp, int x, int y) {
        canvas.drawBitmap(bmp, x, y, null);
    }

    /**
     * Example for 480x800 with the corner at (480, 800) and the touch at (280, 700): the midpoint
     * is (380, 750) and P.x = 380 − 50²/100 = 355. Q.y = 750 − 100²/50 = 550, U.x = 355 − 125/2 =
     * 292.5 and V.y = 550 − 250/2 = 425.
     */
    private void calculateBezierPoints() {
        midControlX = (touchPoint2.x + cornerX) / 2;
        midControlY = (touchPoint2.y + cornerY) / 2;

        // P is where the perpendicular bisector of touch and corner meets the corner's horizontal
        // edge; Q is where it meets the vertical edge.
        controlPointP.x = midControlX - (cornerY - midControlY) * (cornerY - midControlY) / (cornerX - midControlX);
        controlPointP.y = cornerY;
        controlPointQ.x = cornerX;
        controlPointQ.y = midControlY - (cornerX - midControlX) * (cornerX - midControlX) / (cornerY - midControlY);

        curveStartU.x = controlPointP.x - (cornerX - controlPointP.x) / 2;
        curveStartU.y = cornerY;

        if (touchPoint2.x > 0 && touchPoint2.x < viewWidth) {
            // When U would fall outside the view, the touch point is pulled toward the corner
            // along its own line and P, Q and U are recomputed. Example: touch (20, 400) gives U.x
            // ≈ −125.9, which becomes 605.9, so dx2 ≈ 364.4 and the touch moves to about (115.6,
            // 483.1).
            if (curveStartU.x < 0 || curveStartU.x > viewWidth) {
                if (curveStartU.x < 0) {
                    curveStartU.x = viewWidth - curveStartU.x;
                }
                float dx1 = Math.abs(cornerX - touchPoint2.x);
                float dx2 = viewWidth * dx1 / curveStartU.x;
                touchPoint2.x = Math.abs(cornerX - dx2);
                float dy = Math.abs(cornerX - touchPoint2.x) * Math.abs(cornerY - touchPoint2.y) / dx1;
                touchPoint2.y = Math.abs(cornerY - dy);
                midControlX = (touchPoint2.x + cornerX) / 2;
                midControlY = (touchPoint2.y + cornerY) / 2;
                controlPointP.x = midControlX - (cornerY - midControlY) * (cornerY - midControlY) / (cornerX - midControlX);
                controlPointP.y = cornerY;
                controlPointQ.x = cornerX;
                controlPointQ.y = midControlY - (cornerX - midControlX) * (cornerX - midControlX) / (cornerY - midControlY);
                curveStartU.x = controlPointP.x - (cornerX - controlPointP.x) / 2;
            }
        }

        crossPointV.x = cornerX;
        // V sits on the corner's vertical edge, half the Q-to-corner gap beyond Q.
        crossPointV.y = controlPointQ.y - (cornerY - controlPointQ.y) / 2;

        dragDistance = (float) Math.hypot(touchPoint2.x - cornerX, touchPoint2.y - cornerY);

        // The line U–V runs through the midpoints of touch–P and touch–Q. In the example, S is
        // (317.5, 750), midway between (280, 700) and (355, 800).
        crossPointS = getIntersection(touchPoint2, controlPointP, curveStartU, crossPointV);
        crossPointT = getIntersection(touchPoint2, controlPointQ, curveStartU, crossPointV);

        // W and X are the quadratic curves' points at t = 0.5, (start + 2·control + end) / 4. In
        // the example W is (330, 787.5).
        vertexW.x = (curveStartU.x + 2 * controlPointP.x + crossPointS.x) / 4;
        vertexW.y = (curveStartU.y + 2 * controlPointP.y + crossPointS.y) / 4;

        vertexX.x = (crossPointV.x + 2 * controlPointQ.x + crossPointT.x) / 4;
        vertexX.y = (crossPointV.y + 2 * controlPointQ.y + crossPointT.y) / 4;
    }

    private void drawClippedPage(Canvas canvas, Bitmap pageBmp, com.lordalio.module.read.view.Path foldPath) {
        // A NaN S means the lines did not meet; the frame skips this layer and leaves pagePath
        // unchanged.
        if (Float.isNaN(crossPointS.x) || Float.isNaN(crossPointS.y)) return;
        pagePath.reset();
        pagePath.moveTo(curveStartU.x, curveStartU.y);
        pagePath.quadTo(controlPointP.x, controlPointP.y, crossPointS.x, crossPointS.y);
        pagePath.lineTo(touchPoint2.x, touchPoint2.y);
        pagePath.lineTo(crossPointT.x, crossPointT.y);
        pagePath.quadTo(controlPointQ.x, controlPointQ.y, crossPointV.x, crossPointV.y);
        pagePath.lineTo(cornerX, cornerY);
        pagePath.close();

        // Callers pass pagePath itself, so the clip excludes the outline just built and the bitmap
        // appears everywhere but the turned area.
        canvas.save();
        clipOutsidePath(canvas, foldPath);
        canvas.drawBitmap(pageBmp, 0, 0, null);
        canvas.restore();
    }

    // clips the canvas to everything outside the given path
    private void clipOutsidePath(Canvas canvas, com.lordalio.module.read.view.Path path) {
        // From P on, the outside region is built with Path.op as a full-view rectangle XOR the
        // path. It is then clipped with the default op, because newer platforms restrict clipPath
        // ops. Older versions XOR the clip directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            com.lordalio.module.read.view.Path clipPath = new com.lordalio.module.read.view.Path();
            clipPath.moveTo(0, 0);
            clipPath.lineTo(getWidth(), 0);
            clipPath.lineTo(getWidth(), getHeight());
            clipPath.lineTo(0, getHeight());
            clipPath.close();
            clipPath.op(path, Path.Op.XOR);
            canvas.clipPath(clipPath);
        } else {
            canvas.clipPath(path, Region.Op.XOR);
        }
    }

    /**
     * Draws bmp inside both pagePath and the U–W–X–V–corner shape, the strip between the curve
     * midpoints and the corner. It then lays a shadow along U, rotated to match the fold.
     */
    private void drawFoldFront(Canvas canvas, Bitmap bmp) {
        foldPath.reset();
        foldPath.moveTo(curveStartU.x, curveStartU.y);
        foldPath.lineTo(vertexW.x, vertexW.y);
        foldPath.lineTo(vertexX.x, vertexX.y);
        foldPath.lineTo(crossPointV.x, crossPointV.y);
        foldPath.lineTo(cornerX, cornerY);
        foldPath.close();

        GradientDrawable shadow = null;
        int shadowLeft = 0, shadowRight = 0;

        // In the example, atan2(355 − 480, 550 − 800) = atan2(−125, −250), about −153.4°.
        foldAngle = (float) Math.toDegrees(Math.atan2(controlPointP.x - cornerX, controlPointQ.y - cornerY));

        // Upper-half origins fade to the right of U and lower-half origins to the left. A
        // dragOrigin exactly on a centre line matches no branch and draws no shadow.
        if (dragOrigin.x > viewWidth / 2 && dragOrigin.y < viewHeight / 2) {
            shadow = foldShadowLeft;
            shadowLeft = (int) (curveStartU.x);
            shadowRight = (int) (curveStartU.x + dragDistance / ANGLE_FACTOR);
        } else if (dragOrigin.x > viewWidth / 2 && dragOrigin.y > viewHeight / 2) {
            shadow = foldShadowRight;
            // In the example the drag is 223.6 px, so the strip spans from x = 247 to x = 292.
            shadowLeft = (int) (curveStartU.x - dragDistance / ANGLE_FACTOR);
            shadowRight = (int) (curveStartU.x);
        } else if (dragOrigin.x < viewWidth / 2 && dragOrigin.y < viewHeight / 2) {
            shadow = foldShadowLeft;
            shadowLeft = (int) (curveStartU.x);
            shadowRight = (int) (curveStartU.x + dragDistance / ANGLE_FACTOR);
        } else if (dragOrigin.x < viewWidth / 2 && dragOrigin.y > viewHeight / 2) {
            shadow = foldShadowRight;
            shadowLeft = (int) (curveStartU.x - dragDistance / ANGLE_FACTOR);
            shadowRight = (int) (curveStartU.x);
        }

        canvas.save();
        canvas.clipPath(pagePath);
        canvas.clipPath(foldPath, Region.Op.INTERSECT);
        canvas.drawBitmap(bmp, 0, 0, null);
        canvas.rotate(foldAngle, curveStartU.x, curveStartU.y);
        if (shadow != null) {
            shadow.setBounds(shadowLeft, (int) curveStartU.y, shadowRight, (int) (curveStartU.y + diagonal));
            shadow.draw(canvas);
        }
        canvas.restore();

        pagePath.draw(canvas, Color.RED);
        foldPath.draw(canvas, Color.BLUE);
    }

    /**
     * The shadow width is the smaller half-gap between curve start and control point. In the
     * example, (int)(292.5 + 355) / 2 = 323 gives 32 and (int)975 / 2 = 487 gives 63, so 32 px.
     * The int cast applies to the sum before the halving.
     */
    private void drawFoldBack(Canvas canvas, Bitmap bmp) {
        float halfU = Math.abs((int) (curveStartU.x + controlPointP.x) / 2 - controlPointP.x);
        float halfV = Math.abs((int) (crossPointV.y + controlPointQ.y) / 2 - controlPointQ.y);
        float shadowWidth = Math.min(halfU, halfV);

        foldPath.reset();
        // X–W–S–touch–T is the turned-over back of the flap that remains visible inside pagePath.
        foldPath.moveTo(vertexX.x, vertexX.y);
        foldPath.lineTo(vertexW.x, vertexW.y);
        foldPath.lineTo(crossPointS.x, crossPointS.y);
        foldPath.lineTo(touchPoint2.x, touchPoint2.y);
        foldPath.lineTo(crossPointT.x, crossPointT.y);
        foldPath.close();

        GradientDrawable shadow = null;
        int shadowLeft = 0, shadowRight = 0;

        if (dragOrigin.x > viewWidth / 2 && dragOrigin.y < viewHeight / 2) {
            shadow = pageShadowLeft;
            shadowLeft = (int) (curveStartU.x - 1);
            shadowRight = (int) (curveStartU.x + shadowWidth + 1);
        } else if (dragOrigin.x > viewWidth / 2 && dragOrigin.y > viewHeight / 2) {
            shadow = pageShadowRight;
            shadowLeft = (int) (curveStartU.x - shadowWidth - 1);
            shadowRight = (int) (curveStartU.x + 1);
        } else if (dragOrigin.x < viewWidth / 2 && dragOrigin.y < viewHeight / 2) {
            shadow = pageShadowLeft;
            shadowLeft = (int) (curveStartU.x - 1);
            shadowRight = (int) (curveStartU.x + shadowWidth + 1);
        } else if (dragOrigin.x < viewWidth / 2 && dragOrigin.y > viewHeight / 2) {
            shadow = pageShadowRight;
            shadowLeft = (int) (curveStartU.x - shadowWidth - 1);
            shadowRight = (int) (curveStartU.x + 1);
        }

        canvas.save();
        canvas.clipPath(pagePath);
        canvas.clipPath(foldPath, Region.Op.INTERSECT);
        paint.setColorFilter(colorFilter);

        // mirror the page across the fold line
        float length = (float) Math.hypot(cornerX - controlPointP.x, controlPointQ.y - cornerY);
        // The fold runs from P to Q with unit direction (cos, sin). The four entries form a
        // reflection across that line, which maps the corner onto touchPoint2, because PQ is the
        // perpendicular bisector of the two.
        float cos = (cornerX - controlPointP.x) / length;
        float sin = (controlPointQ.y - cornerY) / length;
        matrixValues[0] = 1 - sin * 2 * sin;
        float twoCos = 2 * cos;
        matrixValues[1] = sin * twoCos;
        matrixValues[3] = matrixValues[1];
        matrixValues[4] = 1 - twoCos * cos;
        bitmapMatrix.reset();
        bitmapMatrix.setValues(matrixValues);
        // Moving P to the origin before the reflection and back after keeps P fixed, so the mirror
        // line passes through P instead of the view origin.
        bitmapMatrix.preTranslate(-controlPointP.x, -controlPointP.y);
        bitmapMatrix.postTranslate(controlPointP.x, controlPointP.y);
        canvas.drawBitmap(bmp, bitmapMatrix, paint);
        // Removes the filter so later draws with the shared paint are not tinted.
        paint.setColorFilter(null);

        canvas.rotate(foldAngle, curveStartU.x, curveStartU.y);
        if (shadow != null) {
            shadow.setBounds(shadowLeft, (int) curveStartU.y, shadowRight, (int) (curveStartU.y + diagonal));
            shadow.draw(canvas);
        }
        canvas.restore();
    }

    /**
     * Draws two narrow shadows outside the turned area, along the flap's edges touch–P and
     * touch–Q. Each is clipped to a four-point shape that starts at an offset point near the touch
     * and is rotated to lie along its edge.
     */
    public void drawFoldShadow(Canvas canvas) {
        double angle = 0;
        // The branches differ only between the top and bottom halves. A dragOrigin exactly on a
        // centre line leaves angle 0, y1 0 and no shadow drawn.
        if (dragOrigin.x > viewWidth / 2 && dragOrigin.y < viewHeight / 2) {
            angle = Math.atan2(controlPointP.y - touchPoint2.y, touchPoint2.x - controlPointP.x);
            angle = Math.PI / 4 - angle;
        } else if (dragOrigin.x > viewWidth / 2 && dragOrigin.y > viewHeight / 2) {
            angle = Math.atan2(touchPoint2.y - controlPointP.y, touchPoint2.x - controlPointP.x);
            angle = Math.PI / 4 - angle;
        } else if (dragOrigin.x < viewWidth / 2 && dragOrigin.y < viewHeight / 2) {
            angle = Math.atan2(controlPointP.y - touchPoint2.y, touchPoint2.x - controlPointP.x);
            angle = Math.PI / 4 - angle;
        } else if (dragOrigin.x < viewWidth / 2 && dragOrigin.y > viewHeight / 2) {
            angle = Math.atan2(touchPoint2.y - controlPointP.y, touchPoint2.x - controlPointP.x);
            angle = Math.PI / 4 - angle;
        }

        // A fixed-length offset from the touch point, turned by the angle above, gives the outer
        // vertex (x1, y1) shared by both shadow shapes.
        double offsetX = Math.cos(angle) * 21.209999999999997;
        double offsetY = Math.sin(angle) * 21.209999999999997;

        float x1 = (float) (touchPoint2.x + offsetX);
        float y1 = 0;

        if (dragOrigin.x > viewWidth / 2 && dragOrigin.y < viewHeight / 2) {
            y1 = (float) (touchPoint2.y + offsetY);
        } else if (dragOrigin.x > viewWidth / 2 && dragOrigin.y > viewHeight / 2) {
            y1 = (float) (touchPoint2.y - offsetY);
        } else if (dragOrigin.x < viewWidth / 2 && dragOrigin.y < viewHeight / 2) {
            y1 = (float) (touchPoint2.y + offsetY);
        } else if (dragOrigin.x < viewWidth / 2 && dragOrigin.y > viewHeight / 2) {
            y1 = (float) (touchPoint2.y - offsetY);
        }

        foldPath.reset();
        foldPath.moveTo(x1, y1);
        foldPath.lineTo(touchPoint2.x, touchPoint2.y);
        foldPath.lineTo(controlPointP.x, controlPointP.y);
        foldPath.lineTo(curveStartU.x, curveStartU.y);
        foldPath.close();

        GradientDrawable shadow = null;
        int shadowLeft = 0, shadowRight = 0;

        canvas.save();
        // Clips to outside pagePath and then inside the shape, so the shadow falls only on the
        // page beneath, next to the flap.
        clipOutsidePath(canvas, pagePath);
        canvas.clipPath(foldPath, Region.Op.INTERSECT);

        if (dragOrigin.x > viewWidth / 2 && dragOrigin.y < viewHeight / 2) {
            shadow = backShadowLeftRight;
            shadowLeft = (int) (controlPointP.x);
            // The strip is 15 px wide and starts at P.x, on the side away from the flap.
            shadowRight = (int) controlPointP.x + 15;
        } else if (dragOrigin.x > viewWidth / 2 && dragOrigin.y > viewHeight / 2) {
            shadow = backShadowRightLeft;
            shadowLeft = (int) (controlPointP.x - 15);
            shadowRight = (int) controlPointP.x + 1;
        } else if (dragOrigin.x < viewWidth / 2 && dragOrigin.y < viewHeight / 2) {
            shadow = backShadowLeftRight;
            shadowLeft = (int) (controlPointP.x);
            shadowRight = (int) controlPointP.x + 15;
        } else if (dragOrigin.x < viewWidth / 2 && dragOrigin.y > viewHeight / 2) {
            shadow = backShadowRightLeft;
            shadowLeft = (int) (controlPointP.x - 15);
            shadowRight = (int) controlPointP.x + 1;
        }

        angle = Math.atan2(touchPoint2.x - controlPointP.x, controlPointP.y - touchPoint2.y);
        // Rotates about P so the strip, drawn from P.y − diagonal to P.y, lines up with the flap
        // edge from P toward the touch point.
        canvas.rotate((float) Math.toDegrees(angle), controlPointP.x, controlPointP.y);

        if (shadow != null) {
            shadow.setBounds(shadowLeft, (int) (controlPointP.y - diagonal),
                    shadowRight, (int) controlPointP.y);
            shadow.draw(canvas);
        }
        canvas.restore();

        foldPath.reset();
        foldPath.moveTo(x1, y1);
        foldPath.lineTo(touchPoint2.x, touchPoint2.y);
        foldPath.lineTo(controlPointQ.x, controlPointQ.y);
        foldPath.lineTo(crossPointV.x, crossPointV.y);
        foldPath.close();

        shadow = null;

        canvas.save();
        clipOutsidePath(canvas, pagePath);
        canvas.clipPath(foldPath, Region.Op.INTERSECT);

        if (dragOrigin.x > viewWidth / 2 && dragOrigin.y < viewHeight / 2) {
            shadow = backShadowTopDown;
            shadowLeft = (int) (controlPointQ.y);
            shadowRight = (int) (controlPointQ.y + 15);
        } else if (dragOrigin.x > viewWidth / 2 && dragOrigin.y > viewHeight / 2) {
            shadow = backShadowBottomUp;
            shadowLeft = (int) (controlPointQ.y - 15);
            shadowRight = (int) (controlPointQ.y);
        } else if (dragOrigin.x < viewWidth / 2 && dragOrigin.y < viewHeight / 2) {
            shadow = backShadowTopDown;
            shadowLeft = (int) (controlPointQ.y);
            shadowRight = (int) (controlPointQ.y + 15);
        } else if (dragOrigin.x < viewWidth / 2 && dragOrigin.y > viewHeight / 2) {
            shadow = backShadowBottomUp;
            shadowLeft = (int) (controlPointQ.y - 15);
            shadowRight = (int) (controlPointQ.y);
        }

        angle = Math.atan2(controlPointQ.y - touchPoint2.y, controlPointQ.x - touchPoint2.x);
        canvas.rotate((float) Math.toDegrees(angle), controlPointQ.x, controlPointQ.y);

        float distanceY = controlPointQ.y;
        // Above the view, Q's distance is measured as Q.y − viewHeight. When the resulting length
        // exceeds diagonal, the strip is shifted left by that length so it still covers the edge
        // after rotation about Q.
        if (controlPointQ.y < 0) distanceY = controlPointQ.y - viewHeight;
        int distance = (int) Math.hypot(controlPointQ.x, distanceY);
        if (shadow != null) {
            if (distance > diagonal) {
                shadow.setBounds((int) (controlPointQ.x - 15) - distance,
                        shadowLeft,
                        (int) (controlPointQ.x + diagonal) - distance,
                        shadowRight);
            } else {
                shadow.setBounds((int) (controlPointQ.x - diagonal),
                        shadowLeft,
                        (int) (controlPointQ.x),
                        shadowRight);
            }
            shadow.draw(canvas);
        }
        canvas.restore();
    }

    /**
     * Tracks one gesture for isForwardTurn: the direction of its first move and whether its
     * release was a tap. ACTION_CANCEL is not handled, so moveStartPoint.x keeps its value until
     * an up.
     */
    public void updateDragState(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                hasMoved = false;
                downPoint.x = e.getX();
                downPoint.y = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                hasMoved = true;
                // x = 0 marks no first move yet. A first move exactly at x = 0 leaves it unset, so
                // the next move decides the direction.
                if (moveStartPoint.x == 0) {
                    moveStartPoint.x = e.getX();
                    if (moveStartPoint.x - downPoint.x > 0) {
                        isDragRight = true;
                    } else {
                        isDragRight = false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                moveStartPoint.x = 0;
                // cornerTouched is recomputed on every release, so it reflects only the latest
                // gesture.
                if (isNearPoint(e.getX(), e.getY())) {
                    cornerTouched = true;
                } else {
                    cornerTouched = false;
                }
                break;
        }
    }

    private boolean isNearPoint(float x, float y) {
        // Any move event in the gesture makes this false, however small the final distance.
        if (!hasMoved && Math.hypot(x - downPoint.x, y - downPoint.y) <= 20) {
            return true;
        }
        return false;
    }

    public boolean isScrolling() {
        // True from startScroll until the scroller finishes or is aborted, in every mode.
        return !scroller.isFinished();
    }
}
