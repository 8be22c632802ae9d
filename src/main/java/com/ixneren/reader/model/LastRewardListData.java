/*
 * Holds recommend-ticket counts and tips, help links, gift, reward and recommend log lists, and an
 * optional DreamInfo chain with its own points, help link and log. The has- methods let callers
 * test the nested dream chain without null-checking each level. Nickname fields accept either
 * spelling of the key through SerializedName alternates.
 */
package com.ixneren.reader.model;

import com.ixneren.reader.model.base.GiftLog;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LastRewardListData extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public String recommendCountTitle;
        public int recommendCount;
        public String recommendHelpUrl;
        public RecommendTicketHelp recommendTicketHelp;
        public String recommendRank;
        public String recommendRankTitle;
        public String recommendTarget;
        public String recommendTicketTips;
        public String giftTips;
        public int recommendTicketCount;
        public String rewardTips;
        public DreamInfo dreamInfo;
        public List<GiftLog> giftLog;
        public List<RewardLog> rewardLog;
        public List<RecommendLog> recommendLog;
        /**
         * True only when both dreamInfo and its dreamPointInfo are non-null. For example, a
         * response with dreamInfo present but dreamPointInfo absent returns false.
         */
        public boolean hasDreamPointInfo() {
            return dreamInfo != null && dreamInfo.dreamPointInfo != null;
        }
        /**
         * Builds on hasDreamPointInfo, so the help check runs only after both outer levels are
         * known to be non-null. When this returns true, dreamInfo.dreamPointInfo.help can be read
         * without further null checks.
         */
        public boolean hasDreamInfoHelp() {
            return hasDreamPointInfo() && dreamInfo.dreamPointInfo.help != null;
        }
    }

    public static class DreamInfo {
        public DreamPointInfo dreamPointInfo;
        public List<DreamLog> dreamPointLog; // record of dream
    }

    public static class DreamPointInfo{
        public float remainPoints; // 梦想点
        public int contributors; // 贡献了梦想点的用户数
        public String dreamTips; // 文案提示
        public String detailUrl; // 排行榜跳转链接
        public DreamHelp help;
    }

    public static class DreamHelp {
        public String title;
        public String target;

    }

    public static class DreamLog {
        public int id;
        public int userId;
        public int bookId;
        public int productId;
        public String productName;
        public int productAmount;
        public String tips;
        public String avatarUrl; // 头像
        /**
         * Gson fills this from a "nickname" key, or from "nickName" when that is the key sent.
         * When both keys appear, the one read last wins.
         */
        @SerializedName(value = "nickname", alternate = "nickName")
        public String nickname;
        public int consumeTotalKb;
        public long creteTimeStamp;
    }

    public static class RecommendLog {
        public int id;
        public int userId;
        public int bookId;
        public int count;
        public long createTimeStamp;
        public Object platform;
        public String tips;
        @SerializedName(value = "nickname", alternate = "nickName")
        public String nickname;
        public String bookName;
        public String avatarUrl; // 头像

    }

    public static class RecommendTicketHelp {
        public String target;
        public String title;

    }

    public static class RewardLog {
        public int id;
        public int userId;
        public int productId;
        public String productName;
        public int bookId;
        public int productAmount;
        /**
         * The primary name and the alternate are the reverse of those in DreamLog and
         * RecommendLog, but either spelling of the key still lands in nickName.
         */
        @SerializedName(value = "nickName", alternate = "nickname")
        public String nickName;
        public String tips;
        public int consumeKb;
        public long creteTimeStamp;
    }
}
