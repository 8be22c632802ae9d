// Stand-in for org.geometerplus.zlibrary.ui.android.util.ZLAndroidColorUtil (the app's customised FBReader engine, not served; a plain stand-in: the engine lays out and draws nothing here): turns a ZLColor into an Android colour.
package org.geometerplus.zlibrary.ui.android.util;

import org.geometerplus.zlibrary.core.util.ZLColor;

public final class ZLAndroidColorUtil {
    private ZLAndroidColorUtil() {
    }

    public static int rgb(ZLColor color) {
        return color == null ? 0 : android.graphics.Color.rgb(color.Red, color.Green, color.Blue);
    }
}
