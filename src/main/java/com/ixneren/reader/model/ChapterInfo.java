/*
 * Holds a full chapter response: book and volume identifiers, content blocks, paragraph info,
 * author details, read and account state, and a preview of comments. Two helpers shield callers
 * from missing data: getUserReadInfo never returns null, and hasValidAuthorInfo checks that the
 * author details can be shown. ChapterTime pairs a chapter id with an update time.
 */
package com.ixneren.reader.model;

import android.text.TextUtils;

import com.ixneren.reader.model.base.AccountInfo;
import com.ixneren.reader.model.base.BaseContent;
import com.ixneren.reader.model.base.BaseInfo;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.model.base.CountInfoBean;
import com.ixneren.reader.model.base.UserReadInfoBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChapterInfo extends BaseBean {

    public Chapter data;

    public static class Chapter {

        public long id;
        public int bookId;
        public int volumeId;
        public String name;
        public int volumeCode;
        /**
         * The JSON key status is read into statusX.
         */
        @SerializedName("status")
        public BaseInfo statusX;
        public BaseInfo isVIP;
        public long publishDate;
        public String uuid;
        public List<BaseContent> content;
        public List<ParagraphIdList.ParagraphInfo> paragraphInfos;
        public String bookName;
        public String volumeName;
        public AuthorInfo authorInfo;
        public String authorSpeakContent;
        public long nextChapterId;
        public BaseInfo isHasDraft;
        public long updateTime;
        public CountInfoBean countInfo;
        public UserReadInfoBean userReadInfo;
        public AccountInfo accountInfo;
        public ChapterComment comment;

        public static class AuthorInfo {
            public int id;
            public String avatarUrl;
            public String nickname;
        }

        public static class ChapterComment {
            public long totalNum;
            public List<Comment> lists;
        }

        /**
         * When userReadInfo is null, a new empty UserReadInfoBean is returned without being
         * stored, so changes made to it are not kept on this chapter.
         */
        public UserReadInfoBean getUserReadInfo() {
            return userReadInfo != null ? userReadInfo : new UserReadInfoBean();
        }

        /**
         * True only when authorInfo exists and both avatarUrl and nickname are non-empty;
         * TextUtils.isEmpty treats null and "" the same way.
         */
        public boolean hasValidAuthorInfo() {
            return authorInfo != null && !TextUtils.isEmpty(authorInfo.avatarUrl) && !TextUtils.isEmpty(authorInfo.nickname);
        }
    }

    public static class ChapterTime {
        public long chapterId;
        public long updateTime;
    }
}
