/*
 * Wraps pricing data: a single-book PriceLadder, a sub PriceLadder and a list of batch ladders. It
 * also holds an EstimateBean with the estimated product, amount, count and prices.
 */
package com.ixneren.reader.model;

import com.ixneren.reader.model.base.PriceLadder;

import java.util.List;

public class OrderChapterPriceLadderData extends BaseBean{

    public DataBean data;

    public static class DataBean {
        public int userId;
        public String bookId;
        public String cpsSource;
        public String cpsOpid;
        public int platform;
        public PriceLadder singleBookPrice;
        public PriceLadder subPrice;
        public List<PriceLadder> subBatchPrices;
        public String tips;
        public EstimateBean estimate;

        public static class EstimateBean {

            /**
             * Field types differ from the outer DataBean: platform is a String here but an int
             * outside, while bookId is a String in both.
             */
            public int userId;
            public String cpsOpid;
            public String bookId;
            public String chapterId;
            public int estimateProductId;
            public int estimateAmount;
            public String platform;
            public String estimateDesc;
            public int estimateProductTypeId;
            public int estimateCount;
            public String cpsSource;
            public int estimatePrice;
            public int estimateOrgPrice;

        }
    }
}
