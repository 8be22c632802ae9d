package app.core.base.widget.exposure;

import android.graphics.Rect;
import android.view.View;

/**
 * How much of a view is on screen.
 */
public final class VisibilityUtils {

    private VisibilityUtils() {
    }

    /** Area in pixels of the part of the view that shows; 0 when it is hidden or off screen. */
    public static int getVisibleArea(View view) {
        Rect rect = new Rect();
        return view.isShown() && view.getGlobalVisibleRect(rect) ? rect.width() * rect.height() : 0;
    }
}
