/*
 * Holds a user's hobby settings: uid, sex, is_hoby, a selected channel id and array, and channel
 * entries grouped as a list of lists.
 */
package com.ixneren.reader.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 用户兴趣请求参数类
 */
public class UserHobbyRequest extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public int uid;
        public int sex;
        public int is_hoby;
        public int channel_id;
        /**
         * 选中浏览频道
         */
        public int[] channel_list;
        /**
         * The outer list groups the channels, and each inner list holds ChannelBean entries.
         */
        public List<List<ChannelBean>> channel;

        public static class ChannelBean {

            public int category_2;
            public String category_name_2;
            public int site;
            public String site_name;

            /**
             * Gson fills this field from the JSON key status.
             */
            @SerializedName("status")
            public int statusX;

        }
    }
}
