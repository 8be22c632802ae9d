/*
 * Wraps a list of records with an order number, status and type codes, a consume amount, and
 * creation times.
 */
package com.ixneren.reader.model;

import java.util.List;

public class OrderRecordResult extends BaseBean {

    public List<DataBean> data;

    public class DataBean {

        public String comment;
        public String orderNo;
        public int inoutStatus;
        public int userId;
        public int platform;
        public String cpsSource;
        public int inoutType;
        /**
         * Object-typed fields accept any JSON value type, so callers must check the runtime type
         * before casting.
         */
        public Object userIsShow;
        public int consumeKb;
        public Object cpsOpid;
        public Object oldBalance;
        public String createTime;
        public Object id;
        public Object newBalance;
        public long createTimeStamp;
    }
}
