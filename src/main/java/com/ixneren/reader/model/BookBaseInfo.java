/*
 * Plain book summary with an int book_id and string names. vip is a string, not a boolean, and the
 * class does not extend BaseBean.
 */
package com.ixneren.reader.model;

public class BookBaseInfo {

    public String category_name_1;
    public String category_name_2;

    public int book_id;
    public String book_name;
    public String author_name;
    public String site_name;

    public String vip;
}
