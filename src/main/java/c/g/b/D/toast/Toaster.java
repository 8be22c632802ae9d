/*
 * Builder-style interface shared by the toast classes: setters return a Toaster for chaining, then
 * show or cancel acts on it.
 */
package c.g.b.D.toast;

import android.view.View;

public interface Toaster {
    Toaster setMargin(float horizontalMargin, float verticalMargin);

    Toaster setGravity(int gravity, int xOffset, int yOffset);

    Toaster setDuration(long duration);

    void cancel();

    Toaster setText2(String text);

    Toaster setView(View view);

    void show();
}
