// Stand-in for org.geometerplus.fbreader.fbreader.FBView (the app's customised FBReader engine, not served; a plain stand-in: the engine lays out and draws nothing here): the reader's text view: whether the bookmark corner is hidden, the no-network tip and the table-of-contents entry being read.
package org.geometerplus.fbreader.fbreader;

import com.ixneren.readerapi.entity.Chapter;

import org.geometerplus.fbreader.bookmodel.TOCTree;
import org.geometerplus.zlibrary.text.view.ZLTextView;

public class FBView extends ZLTextView {
    private boolean mForceHideBookMark;
    private String mNoNetBookId;
    private Chapter mNoNetChapter;

    public void setForceHideBookMark(boolean forceHide) {
        mForceHideBookMark = forceHide;
    }

    /** Shows the "no network" tip for {@code chapter} of book {@code bookId} instead of its text. */
    public void initNoNetTip(String bookId, Chapter chapter) {
        mNoNetBookId = bookId;
        mNoNetChapter = chapter;
    }

    public void resetNoNetTipView() {
        mNoNetBookId = null;
        mNoNetChapter = null;
    }

    /** The table-of-contents entry of the text being read; none without laid-out text. */
    public TOCTree.Reference getReadingTOCTree() {
        return null;
    }
}
