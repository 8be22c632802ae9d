/*
 * Response with a list of Comment posts; it also defines Follow, a serializable set of user, topic
 * and group counts that DiscoverForumData reuses.
 */
package com.ixneren.reader.model;

import com.ixneren.reader.model.base.Comment;

import java.io.Serializable;
import java.util.List;

public class DiscoverPostData extends BaseBean {

    public List<Comment> data;

    public static class Follow implements Serializable {
        public int userCount;
        public int userId;
        public int topicCount;

        public int groupCount;
    }
}
