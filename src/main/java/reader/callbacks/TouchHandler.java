/*
 * Callback that receives a PointF and an ItemRow and returns nothing.
 */
package reader.callbacks;

import android.graphics.PointF;

import app.reader.layout.text.ItemRow;

public interface TouchHandler {

    void handleTouch(PointF point, ItemRow mCurTouchItem);
}
