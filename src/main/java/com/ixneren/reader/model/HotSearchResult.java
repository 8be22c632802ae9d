/*
 * Models search suggestion data as a chain: HotSearchResult wraps SearchData, which wraps
 * SearchListData, whose six SearchListDetailData groups each hold a list of SearchDetailData
 * entries. The constructors let code build this chain by hand, innermost first, for example new
 * HotSearchResult(new SearchData(new SearchListData(interest, hot, null, null, null, null))). The
 * two has checks treat a missing group and an empty group the same way, and toCreateBookListItem
 * copies one entry into a CreateBookListItem.
 */
package com.ixneren.reader.model;

import core.global.base.util.recommend.bean.BaseRecommendItem;

import java.io.Serializable;
import java.util.List;

public class HotSearchResult extends BaseBean {
    public SearchData data;

    public HotSearchResult(SearchData searchData) {
        data = searchData;
    }

    /**
     * Only lists is set by the constructor; title, type and name stay null or 0 unless assigned
     * later.
     */
    public static class SearchData {
        public SearchListData lists;
        public String title;
        public int type;
        public String name;

        public SearchData(SearchListData searchListData) {
            lists = searchListData;
        }
    }

    public static class SearchListDetailData {
        public List<SearchDetailData> lists;
        public String name;

        public SearchListDetailData(List<SearchDetailData> lists) {
            this.lists = lists;
        }
    }

    public static class SearchListData {
        public SearchListDetailData interest;   //!< 大家都在搜
        public SearchListDetailData hot;        //!< 热门搜索
        public SearchListDetailData extend;
        public SearchListDetailData preSearch;  //!< 相关的书籍
        public SearchListDetailData audioPreSearch;  //!< 相关的有声书

        public SearchListDetailData recommendBook;

        /**
         * True only when the audio group exists and its list has at least one entry; a group with
         * a null or empty list counts as absent.
         */
        public boolean hasAudioPreSearch()
        {
            return audioPreSearch != null && (audioPreSearch.lists != null && audioPreSearch.lists.size() > 0);
        }

        /**
         * Applies the same test to the book group, preSearch.
         */
        public boolean hasBookPreSearch()
        {
            return preSearch != null && (preSearch.lists != null && preSearch.lists.size() > 0);
        }

        public SearchListData(SearchListDetailData interest, SearchListDetailData hot, SearchListDetailData extend, SearchListDetailData preSearch, SearchListDetailData audioPreSearch, SearchListDetailData recommendBook) {
            this.interest = interest;
            this.hot = hot;
            this.extend = extend;
            this.preSearch = preSearch;
            this.audioPreSearch = audioPreSearch;
            this.recommendBook = recommendBook;
        }
    }

    /**
     * One suggestion; it has both authorPenName and authorName, and both coverImg and cover, and
     * the conversion below reads authorName and coverImg.
     */
    public static class SearchDetailData extends BaseRecommendItem implements Serializable {
        public String authorId;
        public String key;
        public String target;
        public String endTime;
        public String isHighlight;
        public String bookId;
        public String coverImg;
        public String startTime;
        public String bookName;
        public String pageName;
        public String moduleName;
        public String authorPenName;
        public boolean isAlbum = false;
        public String authorName;
        public String cover;
        public String categoryName;

        public String recCode;

        public CreateBookListItem toCreateBookListItem() {
            CreateBookListItem item = new CreateBookListItem();

            try {
                // A null or non-numeric bookId such as "" or "b12" throws NumberFormatException,
                // which is printed and leaves bookId as the new item set it; "12" becomes 12L.
                item.bookId = Long.parseLong(bookId);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            item.author = authorName;
            item.cover = coverImg;
            item.bookName = bookName;

            return item;
        }
    }
}
