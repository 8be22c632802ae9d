// Stand-in for org.geometerplus.zlibrary.ui.android.library.ZLAndroidApplication (the app's customised FBReader engine, not served; a plain stand-in: the engine lays out and draws nothing here): the Application of the reading engine.
package org.geometerplus.zlibrary.ui.android.library;

import android.app.Application;

import org.geometerplus.zlibrary.core.application.ZLApplication;

public class ZLAndroidApplication extends Application {
    public void init(ZLApplication application) {
    }

    public void setBatteryLevel(int percent) {
    }
}
