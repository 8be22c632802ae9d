/*
 * Response whose data gives one book's id, name and author id.
 */
package com.ixneren.reader.model;

public class HornSearchData extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public int book_id;
        public String book_name;
        public int author_id;
    }
}
