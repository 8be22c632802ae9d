// Stand-in for org.geometerplus.zlibrary.core.view.ZLViewWidget (the app's customised FBReader engine, not served; a plain stand-in: the engine lays out and draws nothing here): the widget a view is drawn on.
package org.geometerplus.zlibrary.core.view;

public interface ZLViewWidget {
    void reset();

    void repaint();
}
