/*
 * Gift summary response for one book: a total gift count, the book's info and three ranking lists
 * of TopTotalBean entries (total, first ten thousand, last month). GiftData.Gift.topThree reuses
 * TopTotalBean.
 */
package com.ixneren.reader.model;

import com.ixneren.reader.model.base.BaseInfo;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GiftResult extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public long giftTotalCount;

        public BookInfoBean bookInfo;
        /**
         * The three ranking lists start empty, so a new DataBean never holds a null list before
         * data is set.
         */
        public List<TopTotalBean> topTotal = new ArrayList<>();
        public List<TopTotalBean> firstTenThousand = new ArrayList<>();
        public List<TopTotalBean> lastMonthTopTotal = new ArrayList<>();

        public static class BookInfoBean {

            public int id;
            public String bookId;
            public String bookName;
            public String coverImg;
            public String authorId;
            public String authorPenName;
            /**
             * Gson reads the JSON key status into statusX, which is a BaseInfo object.
             */
            @SerializedName("status")
            public BaseInfo statusX;
            public BaseInfo bookStatus;
            public long createTime;
            public long updateTime;
            public int wordCount;
            public String introduction;
            public int source;
            public BaseInfo copyright;
            public List<String> keyword;
        }

        public static class TopTotalBean {

            public String avatarUrl;
            public String nickName;
            public int consumeKb;

            public int userId;
            /**
             * fansLevel is an Object here, unlike the int fansLevel in GiftData.Gift and
             * GiftLogResult.
             */
            public Object fansLevel;

        }
    }
}
