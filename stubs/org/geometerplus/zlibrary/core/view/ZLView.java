// Stand-in for org.geometerplus.zlibrary.core.view.ZLView (the app's customised FBReader engine, not served; a plain stand-in: the engine lays out and draws nothing here): a view of the open book; it holds no pages here, so no bookmark is on the current page.
package org.geometerplus.zlibrary.core.view;

import org.geometerplus.fbreader.library.Bookmark;

import java.util.Collections;
import java.util.List;

public abstract class ZLView {
    public enum Animation {
        none, curl, slide, shift
    }

    public enum PageIndex {
        previous, current, next
    }

    public List<Bookmark> getBookmarksInCurPage() {
        return Collections.emptyList();
    }

    public void stopPendingLoadPageData() {
    }
}
