/*
 * Read access to the pinned header's adapter position and its drawn bounds.
 */
package app.recycler.pinned;

import android.graphics.Rect;

public interface PinnedHeaderProvider {
    int getPinnedPosition();
    Rect getHeaderRect();
}
