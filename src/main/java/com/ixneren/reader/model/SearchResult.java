/*
 * Search result page. data carries the keyword, paging values, book hits in lists, author hits in
 * authors and whether more pages exist. Each hit is a BookData, which extends Book and builds a
 * CreateBookListItem from its inherited fields.
 */
package com.ixneren.reader.model;

import com.ixneren.reader.model.base.Book;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SearchResult extends BaseBean {
  public DataBean data;

  public static class DataBean {

    public String keyword;
    public String page;
    public int count;
    public int offset;
    public String wordCountRange;
    public List<BookData> lists;
    public List<BookData> authors;
    public boolean hasMore;
    /**
     * This is bound to the JSON key totalNum, so read it through totalNumX.
     */
    @SerializedName("totalNum")
    public int totalNumX;


  }

  public static class Author {

    public int id;
    public String authorPenName;
    public String avatar;
    public String bookName;
    public String target;

  }

  public static class BookData extends Book {

    public int type;
    /**
     * Starts as an empty list so entries can be added without a null check.
     */
    public ArrayList<String> myBooks = new ArrayList<>();
    public BookData authors;

    @Override
    public CreateBookListItem toCreateBookListItem() {
      CreateBookListItem createBookListItem = new CreateBookListItem();
      createBookListItem.bookId = id;
      createBookListItem.author = authorPenName;
      createBookListItem.cover = coverImg;
      createBookListItem.count = wordCount;
      // When there is no channel, the category is an empty string rather than null.
      createBookListItem.category = getBookChannel() == null ? "" : getBookChannel().getName();
      // The status is the status object's id as text, so id 1 becomes "1". The status is
      // dereferenced with no null check, so getBookStatus() has to return an object.
      createBookListItem.status = String.valueOf(getBookStatus().id);
      createBookListItem.bookName = bookName;
      createBookListItem.bookDescription = remark;
      return createBookListItem;
    }

  }
}
