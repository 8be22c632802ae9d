/*
 * Holds the boot configuration response as one BookConfig in which every field is a String, flags
 * included, so callers compare text values rather than booleans or numbers.
 */
package com.ixneren.reader.model;

/**
 * 引导页网络配置数据
 */
public class BootConfigData extends BaseBean {
    public BookConfig data;

    /**
     * The is...Config flags and isAutoRenewalMonthly are Strings that start as null, so a missing
     * value has to be handled before any text comparison.
     */
    public static class BookConfig {
        public String id;
        public String title;
        public String status;
        public String channel;
        public String platform;
        public String isEntryConfig;
        public String isBookStoreConfig;
        public String isShelfConfig;
        public String isAdConfig;
        public String isRechargeConfig;
        public String isMonthlyConfig;
        public String entryConfigKpath;
        public String bookStoreConfigKpath;
        public String shelfBooks;
        public String splashAdId;
        public String rechargeProductTypeId;
        public String monthlyProductTypeId;
        public String isAutoRenewalMonthly;
        public String incentiveVideoAdId;
    }
}
