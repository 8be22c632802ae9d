/*
 * Book honour response: data bundles the book's id, cover and name, its total and weekly reward
 * ranks and counts, an honour id and name, and a list of reward items.
 */
package com.ixneren.reader.model;

import java.util.List;

public class HonorBookResult extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public BookInfo bookInfo;
        public RewardRankBean rewardRank;
        public RewardCountBean rewardCount;
        public BookHonorBean bookHonor;
        public List<RewardItem> rewardList;

        public static class BookInfo{

            /**
             * The id is a long here, while RewardItem.bookId is an int.
             */
            public long id;
            public String coverImg;
            public String bookName;
        }

        public static class RewardRankBean {

            /**
             * Ranks are strings, while the counts in RewardCountBean are ints.
             */
            public String totalRank;
            public String weekRank;
        }

        public static class RewardCountBean {

            public int totalCount;
            public int weekCount;
        }

        public static class BookHonorBean {

            public int id;
            public String name;
        }

        public static class RewardItem {

            public int bookId;
            public int productId;
            public String productName;
            public int productAmount;
            public String productImg;
        }
    }
}
