/*
 * Maps a bookshelf response. DataBean holds paging counts, the shelf entries and several
 * recommendation blocks: a cover, a link, audio books, daily picks and extra recommended books.
 * getDailyRecommend picks the first daily pick. RecommendDaily.hasSaData applies the same exp_id
 * test as EllaFenData.Book.
 */
package com.ixneren.reader.model;

import app.util2.StringUtil2;
import app.common.base.util.model.data.BaseEntity;

import com.ixneren.reader.model.audio.AudioDetailResult;
import com.ixneren.reader.model.base.BaseInfo;
import com.ixneren.reader.model.base.BookBaseBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserBookshelf extends BaseBean {

    public DataBean data;

    public static class DataBean implements Serializable {

        public int userId;
        public int total;
        public int offset;
        public int count;
        public int hasMore;
        public ArrayList<ShelfBean> lists;
        public RecommendCover recommend_cover;
        public BookRecommend bookRecommend;
        public List<AudioDetailResult.AudioDetail> audioBookList;
        public List<RecommendDaily> recommendDaily;
        /**
         * Uses the same ShelfBean type as lists, so recommended books carry every shelf field.
         */
        public ArrayList<ShelfBean> recommend_book;

        /**
         * Returns the first element, or null when the list is null or empty, so callers must check
         * for null.
         */
        public RecommendDaily getDailyRecommend() {
            if (recommendDaily != null && recommendDaily.size() > 0) {
                return recommendDaily.get(0);
            }
            return null;
        }

        /**
         * Extends BookBaseBean, so bookId, bookName and the BaseInfo getters with empty fallbacks
         * come from there.
         */
        public static class ShelfBean extends BookBaseBean {
            public int progress;
            public String platform;
            public String start_time;
            public String end_time;
            public String cover ;
            /**
             * The JSON key type fills data_type.
             */
            @SerializedName("type")
            public int data_type;

            public long bookmarkChapterId;
            public long id;
            public int authorId;
            public String sub_title;
            public long pv;
            public long wordCount;
            public String created_by;
            public long created_at;
            public String updated_at;
            public String title;
            public String url;
            public String bookmarkChapterName;
            public long updateTimeValue;
            public long topTimeValue;
            public long bookupdateTimeValue;
            public String introduction;
            public String coverImg;
        }

        /**
         * A single recommended cover; cover_list is a plain String, not a parsed list.
         */
        public static class RecommendCover implements Serializable {
            public int bookId;
            public String title;
            public String cover;
            public String target;
            public String sub_title;
            public String cover_list;
        }

        /**
         * Holds a title, url and clientType for a recommendation link; nothing here interprets
         * clientType.
         */
        public static class BookRecommend implements Serializable {
            public String title;
            public String url;
            public String clientType;
        }

        public static class RecommendDaily extends BaseEntity implements Serializable {
            public String item_type;
            public String title;
            public String target;
            public String cover;
            public String sub_title;
            public String section_id;
            public String item_id;
            /**
             * Starts at -1, as in EllaFenData.Book, so an unset weight differs from 0.
             */
            public int weight = -1;

            public String bookName;

            public String coverImg;

            public String score;
            public BaseInfo bookClass;   // 分类

            public String recCode;

            public String exp_id;
            public String strategy_id;
            public String scene_id;
            public String retrieve_id;
            public String log_id;

            /**
             * True only when exp_id equals sensors_rec ignoring case; null or empty gives false.
             */
            public boolean hasSaData() {
                return !StringUtil2.isEmpty(exp_id) && "sensors_rec".equalsIgnoreCase(exp_id);
            }
        }
    }
}
