package com.ixneren.reader.model;

import java.util.List;

public class CommentList extends BaseBean {

    public int hot_comment_count; // 热门评论（书评）数
    public int score; // 网站评分（书评分数）
    public int scorerank; // 网站评分排位
    public int max_reward; // 单次赞赏书币数量
    public int reward_count; // 当月赞赏次数
    public String topuser; // 赞赏用户
    public String reward_name; // 赞赏人名
    public List<Comment> data;

    /**
     * Comment and its User are non-static inner classes, so building them in code requires
     * enclosing instances.
     */
    public class Comment {

        public int comment_id; // 书评ID
        public String title; // 书评内容
        /**
         * book_id and created_at are Strings here, unlike the numeric ids in the other comment
         * models.
         */
        public String book_id; // 作品ID
        public String created_at; // 评论时间
        public int score; // 分数
        public int agree; // 点赞数
        public int replycount; // 回复数
        public int platform; // 书评来源ID
        public String platformname;
        public String content;
        public int reward; // 赞赏值
        public User user;

        public class User {
            public long id;
            public int level; // 等级
            public String icon; // 头像
            public String nickname; // 昵称
            public String tag; // 标签
        }
    }


}
