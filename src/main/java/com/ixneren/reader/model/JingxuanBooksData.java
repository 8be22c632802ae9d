/*
 * Wraps a list of flat book summaries. Status is kept as a string, while word count and the
 * category id are ints.
 */
package com.ixneren.reader.model;

import java.util.List;

public class JingxuanBooksData extends BaseBean {
    public List<DataBean> data;

    public static class DataBean {

        public int book_id;
        public String book_name;
        public String cover;
        public int author_id;
        public String author_name;
        public String book_status;
        public int word_count;
        public int category_2;
        public String category_name_2;
        public String intro;
    }
}
