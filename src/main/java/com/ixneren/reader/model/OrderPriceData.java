/*
 * Nests the total price, original price and discount as ints under data.
 */
package com.ixneren.reader.model;

public class OrderPriceData extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public int totalPrice;
        public int originalPrice;

        /**
         * 活动减免
         */
        public int discount;
    }
}
