/*
 * Keeps currentItem and a pixel dragOffset. onDraw places each row at the centre plus its distance
 * from currentItem times the row height, shifted by dragOffset. Dragging adds to the offset, and
 * each time it passes half a row, currentItem moves by one and the offset drops by a row, so the
 * text stays under the finger. Release sets the offset back to zero, leaving currentItem centred.
 */
package com.ixneren.reader.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.wheel.WheelAdapter;

/**
 * A picker that shows the adapter's items in a column, the current one in the middle; dragging
 * moves the column and it settles on the nearest item.
 */
public class WheelView extends View {
    public static final int VISIBLE_ITEMS = 5;

    public WheelAdapter adapter;
    public int currentItem;
    public float dragOffset;
    public float lastY;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // Text is 16 sp and a row is twice the text size. At a scaledDensity of 2 the text is 32
        // px, a row 64 px, and the wanted height 320 px.
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int index) {
        if (adapter != null && adapter.getItemCount() > 0) {
            currentItem = Math.max(0, Math.min(adapter.getItemCount() - 1, index));
            invalidate();
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    private float itemHeight() {
        return paint.getTextSize() * 2;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * VISIBLE_ITEMS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (adapter == null) {
            return;
        }
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        // Runs from -3 to 3, one row beyond the five visible on each side, to fill the gap a drag
        // opens at the edges.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= adapter.getItemCount()) {
                continue;
            }
            float y = centerY + i * h + dragOffset;
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            // Lowering the baseline by a third of the text size places the text roughly centred on
            // the row's line.
            canvas.drawText(adapter.getItem(index), getWidth() / 2f, y + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                // Example with 64 px rows: a 40 px drag down rounds to 1 step, selects the item
                // above and leaves an offset of 40 - 64 = -24.
                int steps = Math.round(dragOffset / itemHeight());
                if (steps != 0) {
                    // At the first or last item the clamp leaves target equal to currentItem. The
                    // offset is then not reduced, and the rows keep following the finger until
                    // release.
                    int target = Math.max(0, Math.min(adapter.getItemCount() - 1, currentItem - steps));
                    dragOffset -= (currentItem - target) * itemHeight();
                    currentItem = target;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragOffset = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
