/*
 * Wraps one record with an int userId and four independent boolean flags; being primitives, each
 * flag reads false when never set.
 */
package com.ixneren.reader.model;

public class AutoOpenVipStatusData extends BaseBean {
    public DataBean data;

    public static class DataBean {
        public int userId;
        public boolean existStatus;
        public boolean huaweiRenewalStatus;
        public boolean wechatRenewalStatus;
        public boolean iosRenewalStatus;
    }
}
