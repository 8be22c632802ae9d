/*
 * Each constructor sets exactly one of the two result fields and leaves the other null. A listener
 * finds the source by checking which field is non-null.
 */
package com.ixneren.reader.support;

import com.ixneren.reader.model.HotSearchResult;
import com.ixneren.reader.model.SearchResult;

/*
 * 从搜索结果添加到书架
 * 搜索结果有两种数据
 * */
public class AddBookFromSearchEvent {
    public HotSearchResult.SearchDetailData searchDetailData;
    public SearchResult.BookData bookData;

    public AddBookFromSearchEvent(HotSearchResult.SearchDetailData data) {
        this.searchDetailData = data;
    }

    public AddBookFromSearchEvent(SearchResult.BookData bookData) {
        this.bookData = bookData;
    }
}
