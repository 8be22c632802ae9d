package com.ixneren.reader.view.search.filter;

/**
 * One choice of a filter grid: the text shown, the value sent, and whether it starts chosen.
 */
public class FilterGridItem {
    public String name;
    public String id;
    public boolean selected;

    public FilterGridItem(String name, String id) {
        this(name, id, false);
    }

    public FilterGridItem(String name, String id, boolean selected) {
        this.name = name;
        this.id = id;
        this.selected = selected;
    }
}
