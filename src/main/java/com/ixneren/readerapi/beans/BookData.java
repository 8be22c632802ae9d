/*
 * Serializable container for one store page payload: a banner list, two recommendation lists, a
 * single recommendation item and the top bar categories, each with a getter and setter. Every
 * field starts null and stays so until set.
 */
package com.ixneren.readerapi.beans;

import java.io.Serializable;
import java.util.List;

public class BookData implements Serializable {
    /**
     * Fixed so deserialization checks this value rather than one computed from the class shape.
     */
    private static final long serialVersionUID = 1L;

    private List<Banner> h5_poll; //H5跳转专区,比如直接跳转H5页面

    private List<RecommendListItem> lists_1;

    private List<RecommendListItem> lists_2;

    /**
     * A single item, not a list, unlike lists_1 and lists_2.
     */
    private RecommendListItem lists_3;

    private List<BookStoreType> top_bar;

    public List<Banner> getH5_poll() {
        return h5_poll;
    }

    public void setH5_poll(List<Banner> h5_poll) {
        this.h5_poll = h5_poll;
    }

    public List<BookStoreType> getTop_bar() {
        return top_bar;
    }

    public void setTop_bar(List<BookStoreType> top_bar) {
        this.top_bar = top_bar;
    }

    public List<RecommendListItem> getLists_1() {
        return lists_1;
    }

    public void setLists_1(List<RecommendListItem> lists_1) {
        this.lists_1 = lists_1;
    }

    public List<RecommendListItem> getLists_2() {
        return lists_2;
    }

    public void setLists_2(List<RecommendListItem> lists_2) {
        this.lists_2 = lists_2;
    }

    public RecommendListItem getLists_3() {
        return lists_3;
    }

    public void setLists_3(RecommendListItem lists_3) {
        this.lists_3 = lists_3;
    }

}
