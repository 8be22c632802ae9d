// Stand-in for org.geometerplus.zlibrary.ui.android.library.ZLAndroidLibrary (the app's customised FBReader engine, not served; a plain stand-in: the engine lays out and draws nothing here): the engine's Android settings: status bar, orientation and screen brightness.
package org.geometerplus.zlibrary.ui.android.library;

import android.os.Build;

import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.core.options.ZLBooleanOption;
import org.geometerplus.zlibrary.core.options.ZLIntegerRangeOption;
import org.geometerplus.zlibrary.core.options.ZLStringOption;

public class ZLAndroidLibrary extends ZLibrary {
    public final ZLBooleanOption ShowStatusBarOption = new ZLBooleanOption(false);
    public final ZLStringOption OrientationOption = new ZLStringOption("system");
    public final ZLIntegerRangeOption ScreenBrightnessLevelOption = new ZLIntegerRangeOption(0, 100, 0);

    public boolean isKindleFire() {
        return "Amazon".equals(Build.MANUFACTURER) && Build.MODEL.startsWith("Kindle");
    }
}
