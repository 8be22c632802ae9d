/*
 * Plain holder for one discover-page banner: its cover, its link fields (target, url, urlType),
 * client and platform values, and a linked book.
 */
package com.ixneren.reader.model;

public class DiscoverBanner {
    /**
     * 这个是发现页banner置顶还是精选主席推荐
     */
    public int adType;
    public String target;

    public String url;
    public String cover;

    public String clientType;
    public String urlType;
    public int platform;

    public String bookName;
    public int bookId;

}
