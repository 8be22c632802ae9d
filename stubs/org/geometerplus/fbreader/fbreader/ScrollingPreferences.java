// Stand-in for org.geometerplus.fbreader.fbreader.ScrollingPreferences (the app's customised FBReader engine, not served; a plain stand-in: the engine lays out and draws nothing here): how pages turn: the animation, and whether they turn vertically.
package org.geometerplus.fbreader.fbreader;

import org.geometerplus.zlibrary.core.options.ZLBooleanOption;
import org.geometerplus.zlibrary.core.options.ZLEnumOption;
import org.geometerplus.zlibrary.core.view.ZLView;

public class ScrollingPreferences {
    private static final ScrollingPreferences sInstance = new ScrollingPreferences();

    public final ZLEnumOption<ZLView.Animation> AnimationOption = new ZLEnumOption<>(ZLView.Animation.slide);
    public final ZLBooleanOption HorizontalOption = new ZLBooleanOption(false);

    public static ScrollingPreferences Instance() {
        return sInstance;
    }
}
