// Stand-in for org.geometerplus.android.fbreader.ProcessHyperlinkAction (the app's customised FBReader engine, not served; a plain stand-in: the engine lays out and draws nothing here): opens the link that was tapped in the text; the stand-in lays out no text, so no link is ever tapped.
package org.geometerplus.android.fbreader;

import android.app.Activity;

import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.core.application.ZLApplication;

public class ProcessHyperlinkAction extends ZLApplication.ZLAction {
    public ProcessHyperlinkAction(Activity activity, FBReaderApp fbreader) {
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    protected void run(Object... params) {
    }
}
