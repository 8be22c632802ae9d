// Stand-in for org.geometerplus.android.fbreader.SetScreenOrientationAction (the app's customised FBReader engine, not served; a plain stand-in: the engine lays out and draws nothing here): fixes the screen to portrait or landscape, or lets it follow the system.
package org.geometerplus.android.fbreader;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.core.application.ZLApplication;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.ui.android.library.ZLAndroidLibrary;

public class SetScreenOrientationAction extends ZLApplication.ZLAction {
    private final Activity mActivity;
    private final String mOptionValue;

    public SetScreenOrientationAction(Activity activity, FBReaderApp fbreader, String optionValue) {
        mActivity = activity;
        mOptionValue = optionValue;
    }

    public static void setOrientation(Activity activity, String optionValue) {
        int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        if ("portrait".equals(optionValue)) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else if ("landscape".equals(optionValue)) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }
        activity.setRequestedOrientation(orientation);
    }

    @Override
    protected void run(Object... params) {
        setOrientation(mActivity, mOptionValue);
        ZLibrary library = ZLibrary.Instance();
        if (library instanceof ZLAndroidLibrary) {
            ((ZLAndroidLibrary) library).OrientationOption.setValue(mOptionValue);
        }
    }
}
