/*
 * Holds a comment area response: a list of Comment topics, each with an author Marks record.
 * CommentDetail's Topic and Reply reuse Marks.
 */
package com.ixneren.reader.model;

import java.util.List;

public class CommentAreaData extends BaseBean {


    public List<Comment> data;

    /**
     * Comment and Marks are inner, not static, classes, so a new instance made outside this class
     * needs an enclosing CommentAreaData, as in outer.new Comment().
     */
    public class Comment {
        public long id;
        public String childResourceInfo; // 子栏目信息
        public String deviceInfo; // 评论来源
        public int child_resource_id;
        public int last_author_reply_id; //最后作者回复ID
        public int type_id; //话题类型
        public long content_id;
        public String title;
        public String summary;
        public int group_id; //组ID
        public int is_author; //是否作者发的
        public int platform_id; //评论来源ID
        public int is_prime; // 是否精华
        public int is_top; //是否置顶
        /**
         * format is the only boolean; the other flags, such as is_top, is_prime and is_enabled,
         * are ints.
         */
        public boolean format; //格式化
        public int is_long;
        public int is_enabled; //是否正常
        public int reply_count; //回复书评数
        public long created_at; //书评发表日期
        public long last_reply_date; //书评最后回复日期
        public int state_id; //书评状态
        public int targetId;
        public int uid;
        public long book_id;
        public Marks marks;
    }

    public class Marks {
        public String avatar;
        public String nick_name;
        public int uid;
        /**
         * is_sub_month and vip_level are ints, while level and month_end_time are Strings.
         */
        public int is_sub_month; // 是否连续包月
        public int vip_level;

        public String month_end_time;
        public String level; // 等级
        public String nick_name_url_encode;
    }
}
