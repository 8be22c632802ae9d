/*
 * Carries one book-list detail page in data, together with its recommend entries, and lets that
 * page be shared by returning its title, content and cover through the Sharable methods. Each of
 * those methods ignores the platform argument, so every platform gets the same values.
 */
package com.ixneren.reader.model;

import com.ixneren.reader.interfaces.Sharable;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

public class BookListDetailResult extends BaseBean {
    public BookListDetailData data;

    /**
     * An inner, non-static class, so each instance is bound to an enclosing BookListDetailResult
     * and cannot be built without one; the same holds for Recommend and RecommendData.
     */
    public class BookListDetailData implements Sharable {
        public String id;
        public String title;
        public String sub_title;
        public String start_time;
        public String end_time;
        public String type;
        public String cover;
        public String content;
        public String name;
        public List<Recommend> recommend;

        @Override
        public String getShareTitle(SHARE_MEDIA platform) {
            return title;
        }

        @Override
        public String getShareContent(SHARE_MEDIA platform) {
            return content;
        }

        @Override
        public String getSharedThumb(SHARE_MEDIA platform) {
            return cover;
        }

        /**
         * Returns null whatever the platform, so callers get no share link from this object.
         */
        @Override
        public String getShareUrl(SHARE_MEDIA platform) {
            return null;
        }
    }

    public class Recommend {
        public String type;
        public String name;
        /**
         * A Recommend has both a single data entry and a lists of entries; either one stays null
         * if it is never set.
         */
        public RecommendData data;
        public List<RecommendData> lists;
    }

    public class RecommendData {
        public String book_id;
        public String book_name;
        public String author_name;
        public String category_name_1;
        public String category_name_2;
        public String cover;
        public String intro;
        public String target;
        public String recommend_title;
        public String recommend_content;
        public String recommend_banner;
        public String book_recommend_reason;
        public String author_banner;
        public String author_intro;
        public String author_id;
        public String urlType;
    }
}
