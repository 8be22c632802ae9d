/*
 * Welfare center response. data holds the raw sections: tasks, sign-in info, free books,
 * recommendations, video info and a daily stake. Its helper checks decide whether each section has
 * enough entries to show. welfareItems is a separate list of WelfareItem rows, each with one
 * section's content plus head and tail flags, and no code here fills it from data. Every list
 * check treats a null list as empty.
 */
package com.ixneren.reader.model;

import com.ixneren.reader.model.base.Book;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 福利中心
 */
public class WelfareCenterBean extends BaseBean {
    public DataBean data;
    public List<WelfareItem> welfareItems;

    /**
     * Same fields as Task. receiveTime and prizes are typed Object, so their JSON shape is not
     * fixed here.
     */
    public static class VideoInfo {
        public String icon;
        public int count;
        public int doneCount;
        public String desc;
        public String buttonTitle;
        public String buttonTarget;
        public int status;
        public Object receiveTime;
        public Object prizes;
        public int parentId;
        public int id;
        public String taskCondition;
        public int type;
        public int platform;
        public int category;
        public String name;
        public String className;
    }

    public static class Task {
        public String icon;
        public Object receiveTime;
        public int count;
        public int doneCount;
        public String desc;
        public String buttonTitle;
        public String buttonTarget;
        public int status;
        public Object prizes;
        public int parentId;
        public int id;
        public String taskCondition;
        public int type;
        public int platform;
        public int category;
        public String name;
        public String className;
    }

    /**
     * One prize, given as a type and a num count.
     */
    public static class Prize implements Serializable {
        public int type;
        public int num;
    }

    public static class SignInfoDate implements Serializable {
        public int status;
        public int date;
    }

    public static class AwardMonth implements Serializable {

        public String text;
        public String key;
        public String award;
        public String status;
    }

    public static class Award implements Serializable {
        public List<AwardMonth> month;
        /**
         * Gson reads either the continuous key or the total key into this list.
         */
        @SerializedName(value = "continuous", alternate = "total")
        public List<AwardMonth> continuous;
    }

    public static class Sign implements Serializable {
        public String m_str;
        public String title_up;
        public String title_down;
        public String awardDesc;
        public String intro;
        /**
         * An int here, while UserSignBean.SignInfo declares day_coupon as a String.
         */
        public int day_coupon;

        public int z_num;
        public int m_num;
        public int count;
        public String desc;
        public List<Prize> prize;
        public Prize cur_prize;

        /**
         * True when prize has at least one entry; a null or empty list gives false, and cur_prize
         * is not checked.
         */
        public boolean hasValidPrize() {
            return prize != null && prize.size() > 0;
        }
    }

    public static class SignInit implements Serializable {
        public String icon;
        public String desc;
        public String buttonTitle;
        public String buttonTarget;
        public int status;
        public int parentId;
        public int id;
        public String taskCondition;
        public int type;
        public int category;
        public int platform;
        public String name;
        public String className;
        public int count;
    }

    public static class SignInfo implements Serializable {
        public String info;
        public long newSignEndTime;
        public int bqk_count;
        public Sign sign;
        public Award award;
        public int card_money;
        public List<SignInfoDate> date;
        public List<SignInit> signInit;

    }

    public static class Recommend {
        public String target;
        public String desc;
        public String creater;
        public String createtime;
        public String id;
        public String templateid;
        public String bookInfo;
        public String bookName;
        public String siteid;
        public String publishtime;
        public String publisher;
        public String img;
        public String otype;
        public String url;
        public String name;
        public String field5;
    }

    /**
     * Wraps a DailyPkResult with title, name and type; WelfareItem.dailyStake holds a bare
     * DailyPkResult instead.
     */
    public static class DailyStake {
        public DailyPkResult data;
        public String title;
        public String name;
        public int type;
    }

    public static class WelfareItem {
        public DailyPkResult dailyStake;
        public boolean head;
        public List<Recommend> midRecommends;
        public List<Book> books;
        public Task task;
        public String title;
        public int type;
        public Recommend recommend;
        public boolean tail;

        /**
         * Needs at least three books, so 2 gives false and 3 gives true; this is the same
         * threshold as DataBean.hasFreeBooks.
         */
        public boolean hasFreeBooks() {
            return books != null && books.size() >= 3;
        }

        /**
         * Needs at least three recommendations, matching DataBean.hasValidMidRecommend.
         */
        public boolean hasValidMidRecommend() {
            return midRecommends != null && midRecommends.size() >= 3;
        }
    }

    public static class DataBean {

        public List<Task> taskList;
        public List<Recommend> midRecommend;
        public List<Book> freeBooks;
        public List<Recommend> dialogRecommend;
        public SignInfo signInfo;
        public List<Recommend> bottomRecommend;
        public VideoInfo videoInfo;
        public DailyStake dailyStake;

        /**
         * Needs three or more entries, so two give false.
         */
        public boolean hasValidMidRecommend() {
            return midRecommend != null && midRecommend.size() >= 3;
        }

        public boolean hasFreeBooks() {
            return freeBooks != null && freeBooks.size() >= 3;
        }


        /**
         * Unlike the middle-recommend and free-book checks, one entry is enough here and in
         * hasDialogRecommend.
         */
        public boolean hasBottomRecommend() {
            return bottomRecommend != null && bottomRecommend.size() > 0;
        }



        public boolean hasDialogRecommend() {
            return dialogRecommend != null && dialogRecommend.size() > 0;
        }

        /**
         * True while doneCount is below count, so count 5 with doneCount 3 gives true and 5 with 5
         * gives false; a null videoInfo gives false.
         */
        public boolean hasValidVideoInfo() {
            return videoInfo != null && videoInfo.doneCount < videoInfo.count;

        }

        /**
         * True when taskList has at least one task.
         */
        public boolean hasTask() {
            return taskList != null && taskList.size() > 0;

        }

    }
}
