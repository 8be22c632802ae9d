/*
 * Wraps a list of modules, each with ordering, naming and a more-link plus a list of Book entries.
 * Book is a wide record. Its nested BookIdBookInfoBean repeats the id, name, cover and intro, and
 * adds class, category, channel and author as BaseInfo.
 */
package com.ixneren.reader.model;

import com.ixneren.reader.model.base.BaseInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewBookResult extends BaseBean {


    public List<DataBeanX> data;

    public static class DataBeanX {
        public int id;
        public int moduleId;
        public int orderNum;
        public String moduleAlias;
        public String name;
        public String more;
        public String moreTarget;

        /**
         * Maps the JSON key num onto numX.
         */
        @SerializedName(value = "num")
        public int numX;

        public List<Book> data;
    }
    public static class Book{

        public String _id;
        public int bookId;
        public String bookName;
        public String cover;
        public String coverImg;
        public String target;
        public String title;
        public int status;
        public int authorId;
        public String authorPenName;
        public String bookId_bookName;
        public int bookStatus;
        public int categoryId;
        public String categoryName;
        public int chargeUserId;
        public String recommend;
        public String backgroundColor;
        public int siteColumnId;
        public String recCode;
        /**
         * Typed Object, like createTime, updateTime, startTime and endTime, so Gson stores
         * whatever JSON shape arrives. Objects become a map, arrays a list and numbers a Double;
         * anything else becomes a String or Boolean.
         */
        public Object grayRule;
        public int id;
        public String introduction;
        public int lastUpdateChapterId;
        public String lastUpdateChapterName;
        public Object createTime;
        /**
         * Long here, while the nested bean's wordCount is an int.
         */
        public long wordCount;
        public Object updateTime;
        public int honorLevel;

        public int columnModelId;

        public int onlineWithTime;
        public int channelId;
        public String channelName;
        public int chargeDeptId;
        public String showStartTime;
        public String showEndTime;
        public Object startTime;
        public Object endTime;
        public int createUserId;
        public int updateUserId;
        public int orderNum;
        public BookIdBookInfoBean bookId_bookInfo;

        public static class BookIdBookInfoBean {

            public BaseInfo bookClass;
            public BaseInfo bookCategory;
            public BaseInfo bookChannel;
            public int bookId;
            public String bookName;
            public String coverImg;
            public String target;
            public String recCode;
            public String introduction;
            public int wordCount;
            public BaseInfo author;
         }
    }

}
