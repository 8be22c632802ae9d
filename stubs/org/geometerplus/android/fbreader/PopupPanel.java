// Stand-in for org.geometerplus.android.fbreader.PopupPanel (the app's customised FBReader engine, not served; a plain stand-in: the engine lays out and draws nothing here): the reading screen's popups, shown over the text.
package org.geometerplus.android.fbreader;

import android.app.Activity;

import org.geometerplus.zlibrary.core.application.ZLApplication;

public abstract class PopupPanel extends ZLApplication.PopupPanel {
    protected PopupPanel(ZLApplication application) {
        super(application);
    }

    /** Shows again the popup that was open when the screen went away. */
    public static void restoreVisibilities(ZLApplication application) {
        ZLApplication.PopupPanel active = application.getActivePopup();
        if (active != null) {
            application.showPopup(active.getId());
        }
    }

    /** The screen goes away: its popups' windows close. */
    public static void removeAllWindows(ZLApplication application, Activity activity) {
        application.hideActivePopup();
    }
}
