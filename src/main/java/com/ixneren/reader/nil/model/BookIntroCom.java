/*
 * Eagerly created singleton, reached through getBookIntroComInstan, that shares one comment list
 * and a load-more flag among its callers; the list starts null and the flag false until set.
 */
package com.ixneren.reader.nil.model;

import java.util.List;

public class BookIntroCom {

    private BookIntroCom() {

    }

    private static final BookIntroCom minstance = new BookIntroCom();

    public static BookIntroCom getBookIntroComInstan() {
        return minstance;
    }

    private boolean isLoadMore;
    private List<CommentNew> allCommLists;

    public List<CommentNew> getAllCommLists() {
        return allCommLists;
    }

    public void setAllCommLists(List<CommentNew> allCommLists) {
        this.allCommLists = allCommLists;
    }

    public boolean isLoadMore() {
        return isLoadMore;
    }

    public void setLoadMore(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
    }
}
