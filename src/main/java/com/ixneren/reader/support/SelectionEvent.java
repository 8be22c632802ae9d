/*
 * Holds sort, type and distillate strings; the one-argument constructor sets only sort.
 */
package com.ixneren.reader.support;

/**
 * 精选的分类消息
 */
public class SelectionEvent {
    public String type;//精选的性别
    public String distillate;//精选
    public String sort;//精选排序

    /**
     * The arguments come sort first, then type.
     */
    public SelectionEvent(String sort, String type) {
        this.distillate = distillate;
        this.type = type;
        this.sort = sort;
    }

    public SelectionEvent(String sort) {
        this.sort = sort;
    }
}
