/*
 * Response holding a list of gift records, each naming the user, book, author and product, the
 * amounts, the time and the fan level, plus totals and topThree ranking entries reused from
 * GiftResult.
 */
package com.ixneren.reader.model;

import java.util.ArrayList;
import java.util.List;

public class GiftData extends BaseBean {
    /**
     * Starts as an empty list, as does each Gift's topThree, so a newly built object holds no null
     * list.
     */
    public List<Gift> data = new ArrayList<>();


    public static class Gift {
        public String authorId;
        public String authorName;
        public String bookId;
        public String bookName;
        public int consumeKb;
        public String count;
        public long createTimeStamp;
        public String coverImg;
        public String id;
        public String level;
        public String nickName;
        /**
         * orderNum is an Object, so no fixed type is set for it.
         */
        public Object orderNum;
        public int platform;
        public int productAmount;
        public String productComment;
        public int productId;
        public String productName;
        public int type;
        public long giftTotalCount;
        public boolean hasMoreData;
        public String userId;
        public String userName;
        public String authorPenName;
        public int fansLevel;
        public String avatarUrl;
        public String giftDetail;
        public List<GiftResult.DataBean.TopTotalBean> topThree = new ArrayList<>();

    }
}
