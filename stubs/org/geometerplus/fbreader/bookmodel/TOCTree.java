// Stand-in for org.geometerplus.fbreader.bookmodel.TOCTree (the app's customised FBReader engine, not served; a plain stand-in: the engine lays out and draws nothing here): a book's table of contents; each entry names the paragraph it starts at.
package org.geometerplus.fbreader.bookmodel;

import org.geometerplus.zlibrary.core.tree.ZLTree;

import java.io.Serializable;

public class TOCTree extends ZLTree<TOCTree> {
    private String mText;
    private Reference mReference;

    public TOCTree() {
        super(null);
    }

    public TOCTree(TOCTree parent) {
        super(parent);
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }

    public Reference getReference() {
        return mReference;
    }

    public void setReference(int paragraphIndex) {
        mReference = new Reference(paragraphIndex, this);
    }

    public static class Reference implements Serializable {
        public final int ParagraphIndex;
        private final TOCTree mTree;

        public Reference(int paragraphIndex, TOCTree tree) {
            ParagraphIndex = paragraphIndex;
            mTree = tree;
        }

        /** The entry this reference belongs to. */
        public TOCTree getDumpTOCTree() {
            return mTree;
        }
    }
}
