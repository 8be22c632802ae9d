// Stand-in for org.geometerplus.zlibrary.text.view.style.ZLTextStyleCollection (the app's customised FBReader engine, not served; a plain stand-in: the engine lays out and draws nothing here): holds the base text style.
package org.geometerplus.zlibrary.text.view.style;

public class ZLTextStyleCollection {
    private static final ZLTextStyleCollection sInstance = new ZLTextStyleCollection();
    private final ZLTextBaseStyle mBaseStyle = new ZLTextBaseStyle();

    public static ZLTextStyleCollection Instance() {
        return sInstance;
    }

    public ZLTextBaseStyle getBaseStyle() {
        return mBaseStyle;
    }
}
