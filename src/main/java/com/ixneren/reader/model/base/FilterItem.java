package com.ixneren.reader.model.base;

public class FilterItem {
    /**
     * Both fields stay public and mutable after construction, and either may be null.
     */
    public FilterItem(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String key;
    public String value;
}
