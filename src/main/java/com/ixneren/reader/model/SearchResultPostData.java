/*
 * Post search response. data echoes the searched keyword and lists the matching posts as Comment
 * objects, so post hits share the Comment model that PostDetail uses for threads and replies.
 */
package com.ixneren.reader.model;

import com.ixneren.reader.model.base.Comment;

import java.util.List;

public class SearchResultPostData extends BaseBean {

    /**
     * data : {"lists":[{"auditState":1,"bookId":0,"createTime":1513938280,"id":7567859,"itemType":1,"name":"吧主","postText":"好吧【12","title":"新帖子好吧【12","userId":1200072}],"keyword":"好吧【12"}
     */

    public Data data;

    public static class Data {
        /**
         * lists : [{"auditState":1,"bookId":0,"createTime":1513938280,"id":7567859,"itemType":1,"name":"吧主","postText":"好吧【12","title":"新帖子好吧【12","userId":1200072}]
         * keyword : 好吧【12
         */

        public String keyword;
        public List<Comment> lists;
    }
}
