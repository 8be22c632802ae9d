/*
 * Bookshelf response carrying two lists. data holds the user's shelved books with bookmark and
 * latest-chapter details. recommend_info holds much wider book records. Both element types are
 * non-static inner classes, so each instance is tied to an enclosing UserBookshelfResult.
 */
package com.ixneren.reader.model;

import java.util.List;

public class UserBookshelfResult extends BaseBean {
    public List<DataBean> data;
    public List<RecommendInfoBean> recommend_info;

    /**
     * Wide book record. book_id is an int here although DataBean declares it long, so code copying
     * between the two must convert. The timestamp-like fields are longs, while flags such as vip
     * and is_htmled are strings.
     */
    public class RecommendInfoBean {
        public int limit_free;
        public String is_htmled;
        public long last_update_chapter_date;
        public String status;
        public String resource_type;
        public String vip_auth_level;
        public long shelf_date;
        public int book_id;
        public String vip;
        public String contract_code;
        public String has_fix_price;
        public long total_click;
        public String site_name;
        public int comment_week_prime_count;
        public String share_url;
        public long auth_level_date;
        public int week_click;
        public String book_name;
        public String auth_level;
        public int id;
        public String keyword;
        public int category_1;
        public long audited_date;
        public String broadcast;
        public String intro;
        public String last_update_chapter_name;
        public int consecutive_days;
        public int month_click;
        public int last_update_chapter_id;
        public int category_2;
        public long created_at;
        public String is_inprint;
        public String category_name_2;
        public String category_name_1;

        public String book_status;
        public String cover;
        public String first_issue;
        public String is_update_high_frequency;
        public String initial;
        public long last_consecutive_date;
        public String collecting;
        public int apply_audit_time;
        public long updated_at;
        public int site;
        public int author_id;
        public int word_count;
        public String author_name;
        public int version;

        /**
         * List form kept beside the single keyword string; nothing here keeps the two in step.
         */
        public List<String> keyword_arr;
    }

    /**
     * One shelved book. Here vip is an int, unlike the string vip in RecommendInfoBean, and the
     * entry also records which shelf it sits on by shelf_id and shelf_name.
     */
    public class DataBean {

        public int id;
        public int uid;
        public long book_id;
        public int author_id;
        public String intro;
        public int category_1;
        public String category_name_1;
        public int category_2;
        public String category_name_2;
        public int version;
        public long created_at;
        public long bookmark_chapter_id;
        public long last_update_chapter_id;
        public String author_name;
        public String book_name;
        public String bookmark_chapter_name;
        public int vip;
        public String cover;
        public String last_update_chapter_name;
        public int shelf_id;
        public String shelf_name;
    }
}
