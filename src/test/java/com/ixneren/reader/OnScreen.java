/*
 * Asserts that each given view is shown with a non-empty area inside its root view's bounds. A
 * text view's text, or its hint when the text is empty, must fit the width on one line and its
 * height must fit the content area. No view may overlap one given before it. All rectangles are
 * window coordinates.
 */
package com.ixneren.reader;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

/** What a user needs of the controls and lines of a screen: each stands inside the window, with room for its text, over no other. */
public final class OnScreen {
    private OnScreen() {
    }

    public static void assertOnScreen(View... views) {
        // The bounds come from the first view's root, so all the views are expected to share one
        // window.
        Rect window = rect(views[0].getRootView());
        for (int i = 0; i < views.length; i++) {
            View v = views[i];
            String name = name(v);
            Rect r = rect(v);
            assertTrue(name + " shown", v.isShown() && !r.isEmpty());
            assertTrue(name + " " + r + " in the window", window.contains(r));
            if (v instanceof TextView) {
                TextView t = (TextView) v;
                // Total padding includes compound drawables; a 300 px view with 20 px on each side
                // leaves 260 px of room.
                float room = t.getWidth() - t.getTotalPaddingLeft() - t.getTotalPaddingRight();
                CharSequence text = t.length() > 0 ? t.getText() : t.getHint();
                // The whole text is measured as one line, so text that fits only by wrapping
                // fails. The height comes from the layout, or from one line when no layout has
                // been made yet.
                assertTrue(name + " with room for \"" + text + "\"", text != null && text.length() > 0 && t.getPaint().measureText(text.toString()) <= room
                        && (t.getLayout() == null ? t.getLineHeight() : t.getLayout().getHeight()) <= t.getHeight() - t.getTotalPaddingTop() - t.getTotalPaddingBottom());
            }
            // Each pair is compared once. Rect.intersects is strict, so views that only share an
            // edge pass.
            for (int j = 0; j < i; j++) {
                assertFalse(name + " over " + name(views[j]), Rect.intersects(r, rect(views[j])));
            }
        }
    }

    private static String name(View v) {
        // A view's id entry name makes the failure messages readable; views without an id fall
        // back to toString.
        return v.getId() == View.NO_ID ? String.valueOf(v) : v.getResources().getResourceEntryName(v.getId());
    }

    /**
     * getLocationInWindow fills the left and top; adding the width and height gives the right and
     * bottom.
     */
    private static Rect rect(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }
}
