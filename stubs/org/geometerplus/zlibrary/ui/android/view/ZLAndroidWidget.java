// Stand-in for org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget (the app's customised FBReader engine, not served; a plain stand-in: the engine lays out and draws nothing here): the view the book is drawn on; with nothing laid out it draws its background only.
package org.geometerplus.zlibrary.ui.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.geometerplus.zlibrary.core.view.ZLViewWidget;

public class ZLAndroidWidget extends View implements ZLViewWidget {
    private View mParentContainer;

    public ZLAndroidWidget(Context context) {
        super(context);
    }

    public ZLAndroidWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The scrolling container that holds the widget and takes the pull gesture. */
    public void setParentContainer(View parentContainer) {
        mParentContainer = parentContainer;
    }

    @Override
    public void reset() {
    }

    @Override
    public void repaint() {
        postInvalidate();
    }

    /** The book closes: the widget lets go of the container. */
    public void close() {
        mParentContainer = null;
    }
}
