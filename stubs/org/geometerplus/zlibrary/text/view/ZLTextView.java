// Stand-in for org.geometerplus.zlibrary.text.view.ZLTextView (the app's customised FBReader engine, not served; a plain stand-in: the engine lays out and draws nothing here): a view of a book's text; it keeps the paragraph it was sent to.
package org.geometerplus.zlibrary.text.view;

import org.geometerplus.zlibrary.core.view.ZLView;

public class ZLTextView extends ZLView {
    private int mParagraphIndex;

    public void gotoPosition(int paragraphIndex, int elementIndex, int charIndex) {
        mParagraphIndex = paragraphIndex;
    }

    public void gotoHome() {
        mParagraphIndex = 0;
    }

    public void gotoPage(int page) {
    }

    /** The current page's number and the page count; with no laid-out text, page 1 of 1. */
    public int[] pagePosition(PageIndex pageIndex) {
        return new int[]{1, 1};
    }

    public int getSelectionStartY() {
        return 0;
    }

    public int getSelectionEndY() {
        return 0;
    }
}
