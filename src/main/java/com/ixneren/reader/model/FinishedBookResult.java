/*
 * Carries a response whose data groups book entries into ten named lists, plus a title, name and
 * type for the section. Every entry is a BookInfo extending BaseRecommendItem that mixes book
 * fields, activity timing, share settings, purchase fields and grid position. The classes only
 * hold data, and toString is the only method.
 */
package com.ixneren.reader.model;

import core.global.base.util.recommend.bean.BaseRecommendItem;

import java.util.List;

public class FinishedBookResult extends BaseBean
{
    public DataBean data;

    public static class DataBean
    {
        /**
         * Each list stays null when its key is absent from the JSON, so callers have to check each
         * one separately.
         */
        public List<BookInfo> classical;
        public List<BookInfo> youth;
        public List<BookInfo> publish;
        public List<BookInfo> sale;
        public List<BookInfo> film;
        public List<BookInfo> banner;
        public List<BookInfo> kb500;
        public List<BookInfo> kb1000;
        public List<BookInfo> kb101;
        public List<BookInfo> kb100;
        public String title;
        public String name;
        public int type;

        /**
         * One entry of any of the lists; a given payload may fill only some of these field groups.
         */
        public static class BookInfo extends BaseRecommendItem
        {
            /**
             * Book and author ids are strings here, unlike the int ids in other models.
             */
            public String httpImgUrl;
            public String bookId;
            public String startTime;
            public String endTime;
            public String bookName;
            public String coverImg;
            public String authorId;
            public String authorPenName;
            public String pageName;
            public String moduleName;

            public String recCode;

            //! 活动部分的字段
            public String name;
            public String desc;

            /**
             * Activity timing appears twice: startTime and endTime as text, and these two as longs
             * that stay 0 when absent; isTimeLimit is a separate flag, and nothing here ties the
             * three together.
             */
            public long startTimeValue;
            public long endTimeValue;
            public boolean isTimeLimit;

            public int type;

            public boolean showTitle;
            /**
             * Starts as the empty string rather than null until a value is set.
             */
            public String title = "";
            public String urlType;
            public String url;
            public String share;
            public String sharetitle;
            public String sharecontent;
            public String shareUrl;
            public String shareicon;
            public String shareTips;

            //! 用于生成权限按钮的
            public String exProductId;      //! exchange id
            public int productTypeId;
            public int productRuleId;
            public int productId;
            public int amount;
            public int price;

            //! 原价
            public int originalPrice;

            //! 位置统计
            public int rPosition;
            public int cPosition;

            @Override
            public String toString() {
                // Prints every field declared here except recCode; string fields are wrapped in
                // single quotes, so a null shows as 'null'.
                return "BookInfo{" +
                        "type=" + type +
                        ", showTitle=" + showTitle +
                        ", title='" + title + '\'' +
                        ", urlType='" + urlType + '\'' +
                        ", url='" + url + '\'' +
                        ", startTime='" + startTime + '\'' +
                        ", endTime='" + endTime + '\'' +
                        ", share='" + share + '\'' +
                        ", sharetitle='" + sharetitle + '\'' +
                        ", shareUrl='" + shareUrl + '\'' +
                        ", shareicon='" + shareicon + '\'' +
                        ", sharecontent='" + sharecontent + '\'' +
                        ", shareTips='" + shareTips + '\'' +
                        ", bookId='" + bookId + '\'' +
                        ", bookName='" + bookName + '\'' +
                        ", coverImg='" + coverImg + '\'' +
                        ", authorId='" + authorId + '\'' +
                        ", authorPenName='" + authorPenName + '\'' +
                        ", productTypeId=" + productTypeId +
                        ", productRuleId=" + productRuleId +
                        ", productId=" + productId +
                        ", exProductId='" + exProductId + '\'' +
                        ", price=" + price +
                        ", originalPrice=" + originalPrice +
                        ", amount=" + amount +
                        ", name='" + name + '\'' +
                        ", httpImgUrl='" + httpImgUrl + '\'' +
                        ", desc='" + desc + '\'' +
                        ", isTimeLimit=" + isTimeLimit +
                        ", startTimeValue=" + startTimeValue +
                        ", endTimeValue=" + endTimeValue +
                        ", rPosition=" + rPosition +
                        ", cPosition=" + cPosition +
                        ", pageName='" + pageName + '\'' +
                        ", moduleName='" + moduleName + '\'' +
                        '}';
            }
        }
    }
}
