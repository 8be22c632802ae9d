/*
 * Plain data holder for one book list entry with public fields and no methods; ids and counts are
 * ints while the two timestamps are strings, unlike the long times in BookDetailsInfo.
 */
package com.ixneren.readerapi.beans;

public class BookListItemBean {

    public int id;
    public int type;
    public int book_id;
    public String author_name;
    public String cover;
    public int book_status;
    public int word_count;
    public int category_3;
    public int reader_count;
    public String book_title;
    public String created_by;
    public String updated_by;
    public int no;
    public int status;
    public String created_at;
    public String updated_at;
    public String category_name_3;
    public int author_id;
    public int child_type;
    public String lang_1;
    public String lang_2;
    public String url;
    public int period;
}
