/*
 * One recommended book: category name, title, cover, ids, author, intro and count, all as strings.
 */
package com.ixneren.readerapi.beans;

public class RecommendListSecondItem {
    public String cate_name;
    public String title;
    public String cover;
    public String book_id;
    public String author_id;
    public String author_name;
    public String intro;
    public String count;
}
