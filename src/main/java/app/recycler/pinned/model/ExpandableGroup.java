/*
 * Holds one header value of type G, its child items of type S and an expanded flag, all public and
 * settable. Setting the flag leaves the item list unchanged.
 */
package app.recycler.pinned.model;

import java.util.List;

/**
 * Description : 表示可展开的数据组信息
 */
public class ExpandableGroup<G, S> {

    public G header;
    public List<S> items;
    public boolean expanded;

    public List<S> getItems() {
        return items;
    }

    public G getHeader() {
        return header;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setItems(List<S> items) {
        this.items = items;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setHeader(G header) {
        this.header = header;
    }
}
