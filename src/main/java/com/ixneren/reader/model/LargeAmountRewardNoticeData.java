/*
 * Wraps a list of notices. Each notice carries routing fields and a PropertyBean, which in turn
 * holds a list of DisplayBean layout entries.
 */
package com.ixneren.reader.model;

import java.io.Serializable;
import java.util.List;

public class LargeAmountRewardNoticeData extends BaseBean{

    public List<RewardNotice> data;

    /**
     * Every nested level implements Serializable because Java serialization of a notice fails on
     * any referenced object whose class does not.
     */
    public static class RewardNotice implements Serializable{

        public String target;
        public String msgId;
        public int msgType;
        public PropertyBean properties;

        public static class PropertyBean implements Serializable{

            public String boxCode;
            public int bookId;
            public String bookName;
            public String nickName;
            public int productAmount;
            public String productName;
            public int totalKb;
            public List<DisplayBean> display;

            public static class DisplayBean implements Serializable{

                public String displayLayout;
                public int displayLoc;
                public int displaySeconds;
                public String contentDesc;
                public String userTitle;
                public String bookName;
                public List<String> lightKeys;
            }
        }
    }

}
