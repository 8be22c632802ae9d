/*
 * Paged gift log response: hasMore sits at the top level beside data, a list of entries that name
 * the user, book, product, amount spent in kb, time and platform.
 */
package com.ixneren.reader.model;

import java.util.List;

public class GiftLogResult extends BaseBean {

    public int hasMore;
    public List<DataBean> data;

    public static class DataBean {

        public String id;
        public String userId;
        public String avatarUrl;
        public String nickName;
        public int fansLevel;
        public String bookId;
        public String bookName;
        public int productId;
        public String productName;
        public int productAmount;
        public int consumeKb;
        public long createTimeStamp;
        public int platform;
        public Object orderNum;
        public String productComment;
    }
}
