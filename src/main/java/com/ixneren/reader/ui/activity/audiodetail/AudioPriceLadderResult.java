/*
 * A plain response model for audio purchase options, with public fields and no behaviour. DataBean
 * carries account figures, the subscribe package and a list of package entries. Each PriceLadder
 * entry pairs a package id and name with an enable flag.
 */
package com.ixneren.reader.ui.activity.audiodetail;

import com.ixneren.reader.model.BaseBean;

import java.util.List;

public class AudioPriceLadderResult extends BaseBean{

    public DataBean data;

    public static class DataBean {

        public String audioName;
        public int defaultPackageId;
        public boolean isAutoSubscribe;

        public SubscribePackage subscribePackage;
        public int couponBalance;
        public int balance;
        public List<PriceLadder> packageList;

        public static class SubscribePackage {

            public int audioCount;
            public int packageId;
            public String packageName;
            public int packagePrice;
            public int productId;
            public int productType;
            public int[] audioIdList;
        }

        public static class PriceLadder {

            public boolean enable;
            public int packageId;
            public String packageName;
        }
    }
}
