package org.telnorix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * A fast-scroll bar beside a list: dragging along it jumps the list to the position that the
 * list's Scrollable adapter gives for that height, and a handle shows where the list is.
 */
public class QuickScroll extends View {
    public ListView listView;
    public Scrollable scrollable;
    public int type;
    public int style;
    public float handleY;
    public final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int inactiveColor = handlePaint.getColor();
    private int activeColor = inactiveColor;

    public QuickScroll(Context context) {
        super(context);
    }

    public QuickScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(int type, ListView listView, Scrollable scrollable, int style) {
        this.type = type;
        this.listView = listView;
        this.scrollable = scrollable;
        this.style = style;
    }

    /**
     * The handle's colour when idle and when pressed, and the bar's colour.
     */
    public void setHandlebarColor(int inactive, int active, int bar) {
        inactiveColor = inactive;
        activeColor = active;
        handlePaint.setColor(inactive);
        barPaint.setColor(bar);
        barPaint.setAlpha(60);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        float width = getWidth();
        canvas.drawRect(width - width / 4, 0, width, getHeight(), barPaint);
        float handle = getHeight() / 10f;
        float top = Math.max(0, Math.min(getHeight() - handle, handleY - handle / 2));
        canvas.drawRect(width - width / 2, top, width, top + handle, handlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listView == null || scrollable == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int max = getHeight();
                int y = (int) Math.max(0, Math.min(max - 1, event.getY()));
                handleY = y;
                handlePaint.setColor(activeColor);
                listView.setSelection(scrollable.getScrollPosition(y, max));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handlePaint.setColor(inactiveColor);
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
