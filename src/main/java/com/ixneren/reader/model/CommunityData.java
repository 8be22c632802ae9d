/*
 * Holds the discovery page response as a list of CommunityItem sections, each with its own list of
 * Book entries; both lists start as empty ArrayLists on construction. Book is a broad holder
 * shared by books, posts and links, and ADBOOK extends it with an ad proxy, so ad entries can sit
 * in the same Book list.
 */
package com.ixneren.reader.model;

import com.ixneren.reader.model.base.BaseInfo;
import com.google.gson.annotations.SerializedName;
import com.belsara.gluepudding.ad.ADProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现页数据
 */
public class CommunityData extends BaseBean {
    public List<CommunityItem> data = new ArrayList<CommunityData.CommunityItem>();

    public static class CommunityItem {
        public String icon;
        public String name;
        public String title;
        public String startTime;
        public String endTime;
        public String target;
        public int type;
        public List<CommunityData.Book> lists = new ArrayList<CommunityData.Book>();
    }

    public static class Book {
        public String desc;
        public String content;
        public String tag;
        public String share;
        public String title;
        public String url;
        public String target;
        public String shareUrl;
        public int id;
        public String shareTips;
        public String shareTitle;
        public String shareContent;
        /**
         * The value is read from the JSON key cover or coverImg and written back as cover.
         */
        @SerializedName(alternate = "coverImg", value = "cover")
        public String coverImg;
        public String startTime;
        public String endTime;
        /**
         * type is an int both here and in CommunityItem.
         */
        public int type;
        public BaseInfo bookCategory;


        public String coverSyt;
        public String cover17k;

        public String introduction;
        public int authorId;
        public String name;
        public long bookId;
        public String authorPenName;
        public String bookName;
        public String nickName;
        public String productName;
        public String productComment;
        public long count;
        public String subTitle;
        /**
         * 作品阅读人数
         */
        public long click_member_week;

        /**
         * 作品本周月票数
         */
        @SerializedName(alternate = "weekMemberPv", value = "weekPopularityListScore")
        public long weekMemberPv;
        /**
         * 作品本周打赏币数
         */
        public long weekRewardAmount;
        /**
         * 作品本周礼物币数
         */
        public long weekGiftAmount;
        /**
         * 作品本周推荐票数
         */
        public long weekRecommentTicket;
        /**
         * 红包活动id
         */
        public long redbao;
        /**
         * isAD is an ordinary boolean that defaults to false; it is independent of whether the
         * object is an ADBOOK.
         */
        public boolean isAD;
        public int oldKb;
        public int curKb;
        /**
         * 元宝数量
         */
        public int productAmount;

        /**
         * 作品字数
         */
        public long wordCount;
        public String shareIcon;

        /**
         * urlType is a String here.
         */
        public String urlType;

        /**
         * On the first call with bookCategory null, creates and stores an empty BaseInfo, so
         * callers never get null and later calls return that same instance.
         */
        public BaseInfo getBookCategory() {
            if (bookCategory == null) {
                bookCategory = new BaseInfo();
            }
            return bookCategory;
        }
    }

    /**
     * Adds an ADProxy to Book; because it is a Book, it can be placed in CommunityItem.lists
     * beside regular entries.
     */
    public static class ADBOOK extends Book {
        public ADProxy adProxy;
    }
}
