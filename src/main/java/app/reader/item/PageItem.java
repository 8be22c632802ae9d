package app.reader.item;

import android.view.MotionEvent;

/**
 * A view that the reader draws over a locked chapter (the paywall). The reader view hands it
 * the touches that land on it.
 */
public interface PageItem {
    void setCanDraw(boolean canDraw);

    int getLockHeight();

    boolean dispatchTouchEvent(MotionEvent event);
}
