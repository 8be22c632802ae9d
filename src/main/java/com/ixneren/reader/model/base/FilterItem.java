package com.ixneren.reader.model.base;

import java.util.List;

public class FilterItem {
    public FilterItem() {
    }

    /**
     * Both fields stay public and mutable after construction, and either may be null.
     */
    public FilterItem(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String key;
    public String value;
    /**
     * Drop-down menus fill desc and child instead of key and value: the left-side text and the
     * right-side choices under it.
     */
    public String desc;
    public List<String> child;
}
