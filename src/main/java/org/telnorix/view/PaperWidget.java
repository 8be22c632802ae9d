package org.telnorix.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.BitmapShader;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.io.InputStream;

import org.telnorix.Reader;
import org.telnorix.data.SharedPreferenceHelper;

/**
 * The page-turning base of the TXT reader's view. A turn works on two snapshots: drawTwoPaper
 * paints the page shown and the page coming (the next one for mCurrentOrientation 1, the
 * previous for -1); while the finger drags, the shown page slides away over the coming one, and
 * on release startAnimation finishes the turn (or takes it back when the drag was too short).
 * animateType is the reader's turning mode (0 none, 1, 2, 4 and 5 paged, 3 scrolling, 6 auto).
 */
public abstract class PaperWidget extends View {
    public int mWidth;
    public int mHeight;
    public Scroller mScroller;
    public int animateType;
    /** 1 turns to the next page, -1 to the previous one, 0 turns none. */
    public int mCurrentOrientation;
    public float autoReadRawSpeed;
    public int showSpeedTimes;
    /** The action of the drag in progress, -1 when no page is being turned. */
    public int motionEventAction = -1;
    public final Handler animationHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            invalidate();
        }
    };

    public Bitmap currentPaper;
    public Bitmap nextPaper;
    public float downX;
    public float touchX;
    public int cornerX;
    public int cornerY;
    public int backgroundColor = Color.WHITE;
    public Bitmap backgroundBitmap;
    public boolean backgroundTiled;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PaperWidget(Context context) {
        super(context);
        initPaper(context);
    }

    public PaperWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaper(context);
    }

    public PaperWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaper(context);
    }

    private void initPaper(Context context) {
        mScroller = new Scroller(context);
        animateType = SharedPreferenceHelper.getAnimateMode(context);
        autoReadRawSpeed = SharedPreferenceHelper.getAutoReadSpeed(context);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        clearAllPaper();
    }

    /**
     * The page background: an image from the assets (tiled or stretched) or a plain colour.
     */
    public void backgroundChanged(boolean bgUsedImage, String backgroundBitmapName, boolean isTiled, int color) {
        backgroundColor = color;
        backgroundTiled = isTiled;
        backgroundBitmap = null;
        if (bgUsedImage && backgroundBitmapName != null) {
            try (InputStream in = getContext().getAssets().open(backgroundBitmapName)) {
                backgroundBitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                backgroundBitmap = null;
            }
        }
    }

    public void paintBackground(Canvas canvas) {
        canvas.drawColor(backgroundColor);
        if (backgroundBitmap != null) {
            if (backgroundTiled) {
                Paint tile = new Paint();
                tile.setShader(new BitmapShader(backgroundBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                canvas.drawRect(0, 0, getWidth(), getHeight(), tile);
            } else {
                canvas.drawBitmap(backgroundBitmap, null, new android.graphics.Rect(0, 0, getWidth(), getHeight()), null);
            }
        }
    }

    /** The corner the turn starts from. */
    public void calcCornerXY(int x, int y) {
        cornerX = x;
        cornerY = y;
    }

    /**
     * Follows the finger; true when a turn is under way and the pages are to be drawn.
     */
    public boolean doTouchEvent(MotionEvent event) {
        motionEventAction = event.getAction();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            touchX = downX;
        } else {
            touchX = event.getX();
        }
        if (mCurrentOrientation == 0) {
            return false;
        }
        invalidate();
        return true;
    }

    /**
     * Paints the shown page and the coming one into the two snapshots.
     */
    public void drawTwoPaper(Reader reader) {
        if (mWidth <= 0 || mHeight <= 0) {
            return;
        }
        if (currentPaper == null) {
            currentPaper = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
            nextPaper = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
        }
        Canvas current = new Canvas(currentPaper);
        paintBackground(current);
        reader.onDraw(this, current, 0);
        Canvas next = new Canvas(nextPaper);
        paintBackground(next);
        reader.onDraw(this, next, mCurrentOrientation);
    }

    /**
     * Draws the turn in progress; false when there is none, so the caller paints the page itself.
     */
    public boolean onPaperDraw(Canvas canvas) {
        if (currentPaper == null || nextPaper == null || mCurrentOrientation == 0) {
            return false;
        }
        float shift = touchX - downX;
        if (mCurrentOrientation == 1) {
            // The shown page slides left off the coming one.
            shift = Math.min(0, shift);
            canvas.drawBitmap(nextPaper, 0, 0, paint);
            canvas.drawBitmap(currentPaper, shift, 0, paint);
        } else {
            // The previous page slides in from the left over the shown one.
            shift = Math.max(0, shift);
            canvas.drawBitmap(currentPaper, 0, 0, paint);
            canvas.drawBitmap(nextPaper, shift - mWidth, 0, paint);
        }
        return true;
    }

    /** A tap turns the page as a full drag would. */
    public void makeOnClick() {
        touchX = downX + (mCurrentOrientation == 1 ? -mWidth / 3f : mWidth / 3f);
    }

    /**
     * Finishes the turn after the finger lifts: true when the page turns, false when the drag
     * was too short and the page goes back.
     */
    public boolean startAnimation() {
        if (mCurrentOrientation == 0) {
            motionEventAction = -1;
            return false;
        }
        float shift = touchX - downX;
        boolean turns = mCurrentOrientation == 1 ? shift < -mWidth / 10f : shift > mWidth / 10f;
        int end = turns ? (mCurrentOrientation == 1 ? (int) downX - mWidth : (int) downX + mWidth) : (int) downX;
        mScroller.startScroll((int) touchX, 0, end - (int) touchX, 0, 300);
        invalidate();
        return turns;
    }

    /**
     * Moves a running turn on; true while it runs. When it ends the page is drawn by itself again.
     */
    public boolean computePaperScroll() {
        if (motionEventAction < 0 || mCurrentOrientation == 0) {
            return false;
        }
        if (mScroller.computeScrollOffset()) {
            touchX = mScroller.getCurrX();
            postInvalidate();
            return true;
        }
        if (motionEventAction == MotionEvent.ACTION_UP || motionEventAction == MotionEvent.ACTION_CANCEL) {
            noPaperOnDraw();
            postInvalidate();
        }
        return false;
    }

    public void abortAnimation() {
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
    }

    /** Drops the snapshots; the next turn paints them anew. */
    public void clearAllPaper() {
        currentPaper = null;
        nextPaper = null;
    }

    /** Ends the turn, so the page is painted directly. */
    public void noPaperOnDraw() {
        motionEventAction = -1;
        mCurrentOrientation = 0;
    }
}
