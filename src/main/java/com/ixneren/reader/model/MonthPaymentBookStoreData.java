/*
 * Wraps store sections. Each OuterList holds a display entry (name, target, icon, key and value)
 * plus lists of EllaFenData.Book. DataBean also carries monthLog records and a UserMonthInfo.
 */
package com.ixneren.reader.model;

import com.ixneren.reader.model.base.UserMonthInfo;

import java.util.ArrayList;
import java.util.List;

public class MonthPaymentBookStoreData extends BaseBean {

    public DataBean data;

    public static class DataBean{
        public List<OuterList> list;
        public List<MonthLogData> monthLog;
        public UserMonthInfo userMonthInfo;
    }

    public static class OuterList {
            public String name;
            public String target;
            public int type;
            public UserMonthInfo userMonthInfo;
            public String icon;
            public String key;
            public String value;
            public List<EllaFenData.Book> list;
            /**
             * Starts as an empty, mutable list, unlike the other list fields, which start as null.
             * Callers can read it or add to it without a null check unless it has been replaced
             * with null.
             */
            public List<EllaFenData.Book> monthLog = new ArrayList<>();
    }

    public static class MonthLogData {
        public String userName;
        public String userId;
        public String desc;
        public String monthTime;
        public String productDesc;
    }

    public class ChildNode{
        public int id;
        public String name;
    }
}
