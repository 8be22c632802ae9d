/*
 * Holds a list of entries, each mixing follow, topic and item counters with an optional Comment
 * and UserInfo. A kpath string sits beside the BaseBean status fields.
 */
package com.ixneren.reader.model;

import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.model.base.UserInfo;

import java.util.List;

public class AttentionResult extends BaseBean {

    public String kpath;
    public List<DataBean> data;


    public static class DataBean {

        public Comment collectionItem;

        /**
         * id and followCount are long while userId, followUserId and the other counts are int, so
         * mixing them in arithmetic widens to long.
         */
        public long id;
        public long createTime;
        public int isFollow;
        public int typeId;
        public int userId;
        public int topicCount;
        public int isApproved;
        public int followUserId;
        public int itemType;
        public int hotRank;
        public long followCount;
        public int threadCount;
        public int topicScore;
        public String coverImg;
        public String title;
        public String name;

        public UserInfo userInfo;

    }
}
