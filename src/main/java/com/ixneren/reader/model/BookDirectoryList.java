/*
 * Holds a book's directory details: one DataBean in data carries cover, counts, timestamps, the
 * volume list and subscription flags. All of these are public fields with no logic, so every read
 * and write goes straight to the field.
 */
package com.ixneren.reader.model;

import com.ixneren.reader.model.base.BaseInfo;
import com.ixneren.reader.model.base.BookBaseBean;
import com.ixneren.reader.model.base.CopyrightBean;
import com.ixneren.reader.model.base.CountInfoBean;
import com.ixneren.reader.model.base.OnebookBean;
import com.ixneren.reader.model.base.PriceLadder;
import com.ixneren.reader.model.base.Volume;

import java.util.List;

public class BookDirectoryList extends BaseBean {
    public DataBean data;

    /**
     * Static nested, so it can be created without a BookDirectoryList instance; it extends
     * BookBaseBean and adds the fields below.
     */
    public static class DataBean extends BookBaseBean {

        public String coverImg;
        public String bigCoverImg;
        public String introduction;
        public CopyrightBean copyright;
        public CountInfoBean countInfo;
        public String broadcast;
        public int authorId;
        public int wordCount;
        public int continuousUpdatingDays;
        public int subPrice;
        public int chapterCount;
        public long createTime;
        public long updateTime;
        public long authLevelDate;
        public long finishDate;
        /**
         * volumes stays null until it is assigned; nothing here creates an empty list.
         */
        public List<Volume> volumes;
        public BaseInfo lastVipChapter;
        public PriceLadder minSubBatchPrice;
        /**
         * Typed as Object, so a reader must check the runtime type before casting; the same holds
         * for the three status fields below.
         */
        public Object lastFreeChapter;
        public BaseInfo firstIssue;
        public BaseInfo isInprint;
        public int limitFree;
        public OnebookBean onebook;

        public Object contractStatus;
        public Object vipAuthLevel;
        public Object upShelfStatus;

        /**
         * Both subscription fields are ints, which default to 0 when never set.
         */
        public int isSubscribe;

        public int isAutoSubscribe;

        // 会员类型
        public int memberType;

        // 会员到期时间
        public long memberEndTime;

        // 上架vip日期
        public long vipUpShelfDate;

        // 当前用户是否购买了该书籍
        public int isBuyOnebook;

    }
}
