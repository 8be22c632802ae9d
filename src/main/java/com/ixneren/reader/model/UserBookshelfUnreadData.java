/*
 * Response listing, for each bookId, how many chapters are unread as an int count.
 */
package com.ixneren.reader.model;

import java.util.List;

public class UserBookshelfUnreadData extends BaseBean {
    
    public List<DataBean> data;
    
    public static class DataBean {

        public int unReadChapterCount;
        public long bookId;
    }
}
