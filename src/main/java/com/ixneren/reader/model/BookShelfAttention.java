/*
 * Gathers bookshelf attention data in one DataBean: followed entries, entries of interest and
 * topics, the last as Comment objects. DataBean itself extends Comment, so it also carries
 * whatever fields Comment defines.
 */
package com.ixneren.reader.model;

import com.ixneren.reader.model.base.Comment;

import java.util.List;

public class BookShelfAttention extends BaseBean {

    public DataBean data;

    public static class DataBean extends Comment {
        public List<FollowBean> myFollow;
        /**
         * Interest starts with a capital letter, unlike its siblings; code that refers to it must
         * use that exact name.
         */
        public List<InterestBean> Interest;
        public List<Comment> topic;


        public static class FollowBean {

            public int threadCount;
            public int followCount;
            public int id;
            public int resourceId;
            public String title;
            public int typeId;
            public String coverImg;
            /**
             * hotRank, updateTime, groupScore and topicCount are strings here, while createTime is
             * a long and the groupScore in InterestBean is an int.
             */
            public String hotRank;
            public int isApproved;
            public String updateTime;
            public String groupScore;
            public int userId;
            public int stateId;
            public String topicCount;
            public int isFollow;
            public long createTime;
            public int isEnabled;
        }


        public static class InterestBean {

            public String coverImg;
            public int id;
            public String title;
            public int followCount;
            public int managerNum;
            public int typeId;
            public int threadCount;
            public int groupScore;
            /**
             * hasAttend is a boolean that defaults to false, whereas the flags in FollowBean, such
             * as isFollow, are ints.
             */
            public boolean hasAttend;
        }

    }
}
