package app.util2;

import androidx.recyclerview.widget.RecyclerView;

/**
 * How far a list has scrolled.
 */
public final class RecyclerScrollUtils {

    private RecyclerScrollUtils() {
    }

    public static int getScrollOffset(RecyclerView recyclerView) {
        return recyclerView.computeVerticalScrollOffset();
    }
}
