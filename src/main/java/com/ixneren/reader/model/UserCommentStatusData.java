/*
 * Wraps a data block whose isExcuse, groupId and threadId are strings while userId is an int.
 */
package com.ixneren.reader.model;

/**
 *评论禁言
 */
public class UserCommentStatusData extends BaseBean {

    public Data data;

    public static class Data {
        public String groupId;
        public String msg;
        public String isExcuse;
        public String threadId;
        public int userId;
    }
}
