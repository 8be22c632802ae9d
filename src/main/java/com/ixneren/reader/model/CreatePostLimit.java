/*
 * Holds a user's posting limits in a group or thread: the user levels required for several kinds
 * of post, moderator status, a forbidden record, books-thread quotas and extend types.
 */
package com.ixneren.reader.model;

import com.ixneren.reader.model.base.BaseInfo;
import com.ixneren.reader.model.base.Comment;

import java.util.ArrayList;

/**
 * 创建回帖限制
 */
public class CreatePostLimit extends BaseBean {
    public CreatePostLimitBean data;

    public static class CreatePostLimitBean {
        public long userId;
        public long groupId;
        public long categoryId;
        public long threadId;
        /**
         * The level fields are plain ints that default to 0.
         */
        public int threadUserLvl;
        public int booksUserLvl;
        public int picUserLvl;
        public int rewardUserLvl;
        public int authorRecommendUserLvl;

        public boolean isManagerOrModerator;
        public Comment.ForbiddenDTO forBiddenDTO;
        public BooksThreadDTO booksThreadDTO;

        public ArrayList<BaseInfo> extendType;

    }

    /**
     * Carries whether a books thread may be posted, plus the posted and maximum counts;
     * canPostBooksThread is taken as sent and is not derived from the counts in this class.
     */
    public static class BooksThreadDTO {
        public boolean canPostBooksThread;
        public int postedBooksThreadCount;
        public int maxPostBooksThreadCount;
    }

}
