/*
 * Holds a total balance beside per-coupon entries, each with a remaining balance, a batch id and a
 * long validity end time.
 */
package com.ixneren.reader.model;

import java.util.List;

public class MyCouponListData extends BaseBean {

    public int totalBalance;
    public List<DataBean> data;

    public static class DataBean {

        public int couponId;
        public int surBalance;
        public long validEndTime;
        public int batchId;
    }
}
