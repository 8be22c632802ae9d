// Stand-in for org.geometerplus.zlibrary.ui.android.application.ZLAndroidApplicationWindow (the app's customised FBReader engine, not served; a plain stand-in: the engine lays out and draws nothing here): the window of the reading application; it keeps the battery level that the reader's footer shows.
package org.geometerplus.zlibrary.ui.android.application;

import org.geometerplus.zlibrary.core.application.ZLApplication;

public class ZLAndroidApplicationWindow {
    private final ZLApplication mApplication;
    private int mBatteryLevel;

    public ZLAndroidApplicationWindow(ZLApplication application) {
        mApplication = application;
    }

    public void setBatteryLevel(int percent) {
        mBatteryLevel = percent;
    }

    public int getBatteryLevel() {
        return mBatteryLevel;
    }
}
