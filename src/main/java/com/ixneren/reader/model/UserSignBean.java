/*
 * Sign-in response. data holds sign info, month and total award lists, a list of dated statuses
 * and a video task. Apart from VideoTask, every nested class is a non-static inner class.
 */
package com.ixneren.reader.model;

import java.util.List;

public class UserSignBean extends BaseBean {

    public Data data;
    public class Data {

        public String info;
        public int bqk_count;
        public SignInfo sign;
        public Award award;
        public int card_money;
        /**
         * Date here is UserSignBean.Date, which shadows java.util.Date throughout this file.
         */
        public List<Date> date;
        public VideoTask video;
    }

    public static class VideoTask {
        public int count;
        public String nextDesc;
        public String tips;
    }

    public class SignInfo {
        /**
         * count : 1
         * intro : 这只是一本推荐内容
         * z_num : 4
         * day_coupon :
         * m_num : 15
         * m_str : 大乱<span class="light">斗</span>之破斗
         */

        public int count;
        public String intro;
        public int z_num;
        public String day_coupon;
        public int m_num;
        public String m_str;
    }

    public class Award {
        public List<MonthItem> month;
        public List<MonthItem> total;
    }

    public class MonthItem {
        /**
         * text : 1月
         * key : 12000000896
         * award : 1
         * status : 1
         */

        public String text;
        /**
         * Kept as a String. A numeric key as long as the sample's is above the int maximum of
         * 2147483647, so it would not fit in an int.
         */
        public String key;
        public String award;
        public String status;
    }

    public class Date {
        /**
         * status : 1
         * date : 20170818
         */

        public int status;
        public int date;
    }
}
