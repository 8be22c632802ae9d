package app.core.main.ui.visibility;

import android.graphics.Rect;
import android.view.View;

/**
 * How much of a view is on screen.
 */
public final class ViewVisibilityUtil {

    private ViewVisibilityUtil() {
    }

    /** Height in pixels of the part of the view that shows; 0 when it is hidden or off screen. */
    public static int getVisibleHeight(View view) {
        Rect rect = new Rect();
        return view.isShown() && view.getGlobalVisibleRect(rect) ? rect.height() : 0;
    }
}
