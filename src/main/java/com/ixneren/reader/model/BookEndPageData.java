/*
 * Models a book page response whose data bundles the author's other books, comments, rewards, a
 * fan list, ads, tips, an activity and two recommendation lists. getRecommendBook walks
 * recommendBook in a loop using the mutable mCurrentRecommendIndex, so each call returns the next
 * entry and the position persists on the DataBean between calls. Book here is a nested type
 * separate from the base Book class, and BookInfo extends it with a status.
 */
package com.ixneren.reader.model;

import core.global.base.util.recommend.bean.BaseRecommendItem;

import com.ixneren.reader.model.base.BaseInfo;
import com.ixneren.reader.model.base.Comment;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookEndPageData extends BaseBean
{
    public DataBean data;

    public static class DataBean
    {
        /**
         * Reuses the DreamInfo type declared in BookDetailResult.
         */
        public BookDetailResult.DreamInfo dreamInfo;

        public int notice;
        /**
         * gift and recommendTicket share the Reward type, each holding a rank string and an up
         * count.
         */
        public Reward gift;
        public Reward recommendTicket;
        public FansListsBean fansLists;

        public List<BookHomePageInfo> bookLastPage;

        public BookInfo bookInfo;
        public AuthorBean author;  //!< 作者信息

        public List<AdBean> ad;
        public CommentBean comment;
        public TipsBean tips;
        public List<Book> recommendBookRelated; //!< 右下角推荐
        public List<Book> recommendBook;    //!< 外部推荐列表

        public ActivityInfo activityInfo;

        public static class AdBean
        {
            public String location;
            public String type;
            public String recommend;
            public String name;
            public String bookInfo;
            public String userTxt;
            public String btnWord;
            public String userCount;
            public String cover;
            public String coverBig;

            public String bookName;
            public String createtime;
            public String url;
            public String target;
            public String creater;
            public String publisher;
            public String publishtime;
            public String siteid;
            public String platform;
            public String otype;
            public String templateid;
            public String id;
            public String link;
        }

        /**
         * The cursor for getRecommendBook; it starts at 0 and advances by one on each successful
         * call.
         */
        public int mCurrentRecommendIndex = 0;

        public boolean hasRecommendBook()
        {
            // True only for a non-null list with at least one element.
            return recommendBook != null && recommendBook.size() > 0;
        }

        public boolean hasBookLastPage()
        {
            return bookLastPage != null && bookLastPage.size() > 0;
        }

        /**
         * True exactly when ad is non-null and non-empty, the same test as the two checks above.
         */
        public boolean hasValidAd() {
            if (ad != null && ad.size() > 0) {
                return true;
            } else {
                return false;
            }
        }

        /**
         * 获取推荐的书籍信息，依次轮换
         */
        public Book getRecommendBook()
        {
            // Resets the cursor once it has passed the last index, which also covers a list that
            // shrank since the previous call. With three books the calls return indexes 0, 1 and
            // 2; on the fourth call the cursor is 3, which exceeds 2, so it resets and index 0 is
            // returned again.
            if (hasRecommendBook()) {
                if (mCurrentRecommendIndex > recommendBook.size() - 1) {
                    mCurrentRecommendIndex = 0;
                }

                // The post-increment returns the current entry and leaves the cursor on the next
                // one, which may be one past the end until the next call wraps it.
                return recommendBook.get(mCurrentRecommendIndex++);
            }

            // Returns null when the list is null or empty, so callers must check the result.
            return null;
        }

        public static class AuthorBean {
            public int authorId;
            public String authorPenName;
            /**
             * The author's other books, typed as BookInfo so each one carries bookStatus.
             */
            public List<BookInfo> bookLists;
        }

        public static class CommentBean {
            public List<Comment> data;
            public int authorTotal;
            public int totalNum;
        }

        public static class TipsBean {
            public int book_status;
            public String content;
            public int show_button_2;
        }

        public static class FansListsBean {
            public int count;
            public String tips;
            public List<ListBean> list;

            public static class ListBean {
                public String headImgUrl;
                public int levelOrderNum;
                public String avatarUrl;
                public int userId;
                public int score;
                public BaseInfo level;
                public String userName;
            }
        }

        public static class Reward
        {
            public String rank;
            public int upCount;
        }

        public static class ActivityInfo {
            public String start_time;
            public String end_time;
            public String img;
            public String target;
        }
    }

    /**
     * Adds the book status, an id/name BaseInfo, to the nested Book.
     */
    public static class BookInfo extends Book
    {
        public BaseInfo bookStatus;
    }

    /**
     * A recommendable book entry; id, category, channel and class ids are strings, while the
     * chapter ids used for bookmarking are longs.
     */
    public static class Book extends BaseRecommendItem
    {
        /**
         * Gson fills id from either an "id" key or a "bookId" key, so both payload shapes land in
         * the same field.
         */
        @SerializedName(value = "id", alternate = {"bookId"})
        public String id;
        public String bookName;
        public long bookmarkChapterId;       //!< -1未收藏，其他为收藏的chapterId
        public String lastUpdateChapterId;
        public String coverImg;
        public String coverImgUpdateTime;
        public String categoryId;               //!< 所属分类
        public String channelId;
        public String classId;
        public long firstChapterId;
        public int wordCount;
        public int authorId;
        public String authorPenName;
        public String categoryName;
        public String introduction;             //!< 简介
        public String weekMemberPv;             //!< 周阅读量
        public int isShelf;                     //!< 是否关注
        public BaseInfo bookCategory;           //!< baseInfo id, name

        public String moduleName;
        public String pageName;
        public String recCode;
        public String target;
        public List<Integer> audioAlbumId;

        /**
         * Returns the first album id, or -1 when there is none; for example [3] gives 3.
         */
        public int getAudioAlbum()
        {
            int album = -1;
            if (hasAudioAlbum())
            {
                album = audioAlbumId.get(0);
            }

            return album;
        }

        public boolean hasAudioAlbum() {
            return audioAlbumId != null && audioAlbumId.size() > 0;
        }
    }
}
