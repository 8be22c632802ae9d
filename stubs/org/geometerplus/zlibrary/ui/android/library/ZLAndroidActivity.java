// Stand-in for org.geometerplus.zlibrary.ui.android.library.ZLAndroidActivity (the app's customised
// FBReader engine, not served; a plain stand-in: the engine lays out and draws nothing here): the
// engine's reading screen: it makes the engine's library and reading application, lays out the
// screen, opens the book file named by the intent and installs the widget as the view widget.
package org.geometerplus.zlibrary.ui.android.library;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.geometerplus.zlibrary.core.application.ZLApplication;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

public abstract class ZLAndroidActivity extends Activity {
    protected abstract ZLApplication createApplication();

    protected abstract ZLFile fileFromIntent(Intent intent);

    public abstract ZLAndroidWidget getZLWidget();

    protected abstract void initLayout();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ZLibrary.Instance() == null) {
            new ZLAndroidLibrary();
        }
        if (ZLApplication.Instance() == null) {
            createApplication();
        }
        initLayout();
        ZLApplication.Instance().openFile(fileFromIntent(getIntent()), getPostponedInitAction());
    }

    /** What runs once the book is open: the widget is installed and repainted. */
    protected Runnable getPostponedInitAction() {
        return () -> {
            ZLAndroidWidget widget = getZLWidget();
            if (widget != null) {
                ZLApplication.Instance().setViewWidget(widget);
                widget.repaint();
            }
        };
    }
}
