/*
 * Holds one comment thread: the Topic post and its list of Reply entries, with each author
 * described by CommentAreaData.Marks.
 */
package com.ixneren.reader.model;

import java.util.List;

public class CommentDetail extends BaseBean {


    public Topic topic;
    public List<Reply> data;


    /**
     * Topic and Reply are inner, not static, classes, so creating one with new needs an enclosing
     * CommentDetail instance.
     */
    public class Topic {
        public int child_resource_id;
        public String title;
        public int reply_count; //回复数
        public int state_id;    //书评状态
        public int targetId;
        public long id;

        /**
         * uid and last_reply_user_id are longs here, while Reply's topicUserId and replyUserId are
         * ints, so values moved between them need widening or narrowing casts.
         */
        public long uid;
        public String content;
        public String summary; //书评规范化数据
        public int is_top; //是否置顶
        public int is_long;
        public int group_id;//组ID
        public int is_enabled;//是否正常
        public int last_author_reply_id;  //最后作者回复ID
        public long last_reply_date;  //书评最后回复日期
        public int type_id; //话题类型
        public boolean format;  //格式化
        public int platform_id; //评论来源ID
        public long created_at; //书评创建时间
        public int is_prime;     //是否精华
        public long last_reply_user_id;
        public int book_id;
        public int content_id;
        public int is_author;
        public String deviceInfo;
        public CommentAreaData.Marks marks;

    }

    public class Reply {

        /**
         * is_deleted and is_author are Strings in Reply, but is_author is an int in Topic, so the
         * same flag has to be read differently in each type.
         */
        public String is_deleted;
        public int topicUserId; // 话题用户id
        public int replyUserId;
        public long created_at;
        public int floorId;
        public int referId;
        public int id;
        public int comment_id;
        public String ip;
        public String is_author;
        public int platform_id;
        public int group_id;
        public String content;
        public long content_id;
        public CommentAreaData.Marks marks;
        public String deviceInfo;
    }
}
