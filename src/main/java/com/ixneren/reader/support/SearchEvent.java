/*
 * Bundles a search key with two flags, isHistory and isRecommend, set together by one constructor.
 */
package com.ixneren.reader.support;

public class SearchEvent {

    public String key;
    public boolean isHistory, isRecommend;

    public SearchEvent(String key, boolean isHistory, boolean isRecommend) {
        this.key = key;
        this.isHistory = isHistory;
        this.isRecommend = isRecommend;
    }

}
