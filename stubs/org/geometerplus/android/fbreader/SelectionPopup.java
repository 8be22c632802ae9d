// Stand-in for org.geometerplus.android.fbreader.SelectionPopup (the app's customised FBReader engine, not served; a plain stand-in: the engine lays out and draws nothing here): the popup over a text selection; it sits between the selection's top and bottom.
package org.geometerplus.android.fbreader;

import org.geometerplus.zlibrary.core.application.ZLApplication;

public class SelectionPopup extends PopupPanel {
    public static final String ID = "SelectionPopup";
    private int mSelectionStartY;
    private int mSelectionEndY;

    public SelectionPopup(ZLApplication application) {
        super(application);
    }

    @Override
    public String getId() {
        return ID;
    }

    public void move(int selectionStartY, int selectionEndY) {
        mSelectionStartY = selectionStartY;
        mSelectionEndY = selectionEndY;
    }

    @Override
    protected void show_() {
    }

    @Override
    protected void hide_() {
    }
}
