/*
 * Pairs a list of book records in data with a single author_info block, beside the BaseBean status
 * fields. Field names are snake case. Many flags such as status, vip and is_inprint are strings
 * rather than booleans, so checks on them are string comparisons.
 */
package com.ixneren.reader.model;

import java.util.List;

public class AuthorPageData extends BaseBean {


    public List<DataBean> data;
    public AuthorInfoBean author_info;

    /**
     * Non-static inner class, so new instances need an enclosing AuthorPageData, as in page.new
     * DataBean().
     */
    public class DataBean {

        public int id;
        public String book_name;
        /**
         * last_consecutive_date, last_update_chapter_date, audited_date, created_at and updated_at
         * are long, but apply_audit_time is an int.
         */
        public long last_consecutive_date;
        public int last_update_chapter_id;
        public String last_update_chapter_name;
        public long last_update_chapter_date;
        public int word_count;
        public int author_id;
        public String author_name;
        public String broadcast;
        public String intro;
        public String cover;
        /**
         * category_1 and category_2 are numeric ids held apart from the name strings
         * category_name_1 and category_name_2; nothing links an id to its name.
         */
        public int category_1;
        public int category_2;
        public String category_name_1;
        public String category_name_2;
        public int site;
        public String status;
        public String initial;
        public int consecutive_days;
        public String is_htmled;
        public String keyword;
        public int version;

        public long audited_date;
        public int apply_audit_time;
        public String site_name;
        public String is_inprint;


        public String first_issue;

        public String is_update_high_frequency;
        public String book_status;

        public String collecting;
        public String auth_level;

        public String has_fix_price;
        public String vip;

        public long created_at;
        public long updated_at;
        public int comment_week_prime_count;

    }

    /**
     * Author block with an int uid and an int gender; every other field is a string.
     */
    public class AuthorInfoBean {
        public int uid;
        public String email;
        public String nick_name;
        public int gender;
        public String info;
        public String avatar;
        public String avoirdupois;
    }


}
