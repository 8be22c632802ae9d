// Stand-in for org.geometerplus.zlibrary.core.tree.ZLTree (the app's customised FBReader engine, not served; a plain stand-in: the engine lays out and draws nothing here): a tree node with its children.
package org.geometerplus.zlibrary.core.tree;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class ZLTree<T extends ZLTree<T>> implements Serializable {
    private final ArrayList<T> mSubTrees = new ArrayList<>();

    @SuppressWarnings("unchecked")
    protected ZLTree(T parent) {
        if (parent != null) {
            parent.subTrees().add((T) this);
        }
    }

    public boolean hasChildren() {
        return !mSubTrees.isEmpty();
    }

    public List<T> subTrees() {
        return mSubTrees;
    }
}
