// Stand-in for org.geometerplus.zlibrary.core.application.ZLApplication (the app's customised FBReader engine, not served; a plain stand-in: the engine lays out and draws nothing here): the reading application: its actions, popups, current view and window.
package org.geometerplus.zlibrary.core.application;

import android.content.Context;

import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.geometerplus.zlibrary.core.view.ZLView;
import org.geometerplus.zlibrary.core.view.ZLViewWidget;

import java.util.HashMap;
import java.util.Map;

public abstract class ZLApplication {
    private static ZLApplication ourInstance;

    private final Map<String, ZLAction> mActions = new HashMap<>();
    private final Map<String, PopupPanel> mPopups = new HashMap<>();
    private final ZLKeyBindings mKeyBindings = new ZLKeyBindings();
    private PopupPanel mActivePopup;
    private ZLView mView;
    private ZLViewWidget mViewWidget;

    protected ZLApplication() {
        ourInstance = this;
    }

    public static ZLApplication Instance() {
        return ourInstance;
    }

    public abstract Context getAppContext();

    public ZLView getCurrentView() {
        return mView;
    }

    /**
     * Only stores the view in this stub, whereas FBReader's setView also resets and repaints the
     * view widget and hides the active popup.
     */
    protected void setView(ZLView view) {
        mView = view;
    }

    public ZLViewWidget getViewWidget() {
        return mViewWidget;
    }

    public void setViewWidget(ZLViewWidget widget) {
        mViewWidget = widget;
    }

    public ZLKeyBindings keyBindings() {
        return mKeyBindings;
    }

    public void addAction(String actionId, ZLAction action) {
        mActions.put(actionId, action);
    }

    public void doAction(String actionId, Object... params) {
        ZLAction action = mActions.get(actionId);
        if (action != null && action.isEnabled()) {
            action.run(params);
        }
    }

    /** Opens {@code file}; the engine reads nothing here, so only {@code postAction} runs. */
    public void openFile(ZLFile file, Runnable postAction) {
        if (postAction != null) {
            postAction.run();
        }
    }

    /**
     * Empty in this stub, unlike FBReader, whose closeWindow closes its window. FBReaderApp
     * overrides it to finish its activity.
     */
    public void closeWindow() {
    }

    void addPopup(PopupPanel popup) {
        mPopups.put(popup.getId(), popup);
    }

    public PopupPanel getPopupById(String id) {
        return mPopups.get(id);
    }

    public PopupPanel getActivePopup() {
        return mActivePopup;
    }

    public void showPopup(String id) {
        hideActivePopup();
        mActivePopup = mPopups.get(id);
        if (mActivePopup != null) {
            mActivePopup.show_();
        }
    }

    public void hideActivePopup() {
        if (mActivePopup != null) {
            mActivePopup.hide_();
            mActivePopup = null;
        }
    }

    public abstract static class ZLAction {
        public boolean isEnabled() {
            return true;
        }

        protected abstract void run(Object... params);
    }

    public abstract static class PopupPanel {
        protected final ZLApplication Application;

        protected PopupPanel(ZLApplication application) {
            Application = application;
            application.addPopup(this);
        }

        public abstract String getId();

        protected abstract void show_();

        protected abstract void hide_();
    }
}
