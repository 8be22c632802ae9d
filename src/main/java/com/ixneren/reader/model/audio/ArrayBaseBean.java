/*
 * Generic holder of a count and a list of T, used as the data part of several audio list replies.
 */
package com.ixneren.reader.model.audio;

import java.io.Serializable;
import java.util.List;

/**
 * 分页列表：总数和当前页的条目
 */
public class ArrayBaseBean<T> implements Serializable {
    public int total;
    public List<T> items;

    public int getTotal() {
        return total;
    }

    public List<T> getItems() {
        return items;
    }
}
