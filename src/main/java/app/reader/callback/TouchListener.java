/*
 * Callback that receives a touch point paired with a Page.
 */
package app.reader.callback;

import android.graphics.PointF;

import app.reader.layout.Page;

public interface TouchListener {
    void onTouch(PointF pointF, Page page);
}
