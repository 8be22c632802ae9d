/*
 * Wraps sign-in data: counters, rule and display strings, and a list of award entries. It also
 * holds a video task typed as UserSignBean.VideoTask rather than the VideoTask nested here.
 */
package com.ixneren.reader.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewUserSignResult extends BaseBean{

    public DataBean data;

    public static class DataBean {

        public String uid;

        public String rules;

        public String sign_str;
        public int sign_num;
        public String d_str;

        public UserSignBean.VideoTask video;
        public int d_num;
        public int is_sign;

        public List<AwardStrBean> award_str;

        public static class AwardStrBean {
            public String title;
            public String key;
            public String intro;
            public int is_highlight;

            /**
             * Maps the JSON key status onto statusX.
             */
            @SerializedName("status")
            public int statusX;
        }

        public static class VideoTask {
            public int count;
            public String tips;
        }
    }
}
