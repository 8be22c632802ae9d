/*
 * Holds a description and a count, both strings with getters and setters; the count is not parsed
 * here.
 */
package com.ixneren.reader.nil.model;

public class WallExchangeInfo {
    public String desc;
    public String count;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
