/*
 * Holds one page of comments, with the paging and count values alongside the Comment items.
 */
package com.ixneren.reader.model;

import com.ixneren.reader.model.base.Comment;

import java.util.List;

/**
 * 评论列表数据
 */
public class CollectionList extends BaseBean {
    public CollectionListBean data;

    public static class CollectionListBean {
        public int authorTotal;
        public int count;
        /**
         * hasMore is an int, not a boolean, and defaults to 0.
         */
        public int hasMore;
        public int offset;
        public String kpath;
        public int total;
        public int size;
        public String userId;
        public List<Comment> items;
    }
}
