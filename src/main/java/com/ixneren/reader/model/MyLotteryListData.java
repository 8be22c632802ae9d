/*
 * Nests an unused count and a list of CardInfo under data.
 */
package com.ixneren.reader.model;

import com.ixneren.reader.model.base.CardInfo;

import java.util.List;

public class MyLotteryListData extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public int unUsedCount;
        public List<CardInfo> data;
    }
}
