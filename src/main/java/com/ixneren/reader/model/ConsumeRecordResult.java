/*
 * Holds a list of consumption records, each with a book, the balance before and after, amounts, an
 * order number and a platform value.
 */
package com.ixneren.reader.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConsumeRecordResult extends BaseBean {

    public List<DataBean> data;

    public static class DataBean {
        public String _id;
        public String bookName;
        public String chapterDesc;
        public int consumeKb;
        public int coupon;
        /**
         * Filled from createTimeStamp, creteTimeStamp or subDateTimeStamp; if more than one key is
         * present, the last one read wins, and the value is written back as createTimeStamp.
         */
        @SerializedName(alternate = {"creteTimeStamp", "subDateTimeStamp"}, value = "createTimeStamp")
        public long createTimeStamp;
        public int inoutStatus;
        public int inoutType;
        public int inspireEvent;
        public int kb;
        public int newBalance;
        public int oldBalance;
        public String orderNo;
        public String productName;
        public int userId;
        public int monthType;
        public int monthCount;
        public String cpsOpid;
        public String cpsSource;
        public int platform;
        public String subType;
        public int userIsShow;
    }
}
