/*
 * Classifications the user picks from. data holds the flat list as sent, and pageData groups
 * entries by page number, with one itemData list per page. isChecked marks a selection.
 */
package com.ixneren.reader.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PreferenceSelectionData extends BaseBean {
  public ArrayList<BookClassification> data; // 分版数据
  /**
   * Starts empty rather than null, so pages can be appended without a null check.
   */
  public ArrayList<PageData> pageData = new ArrayList<>();

  public static class PageData implements Serializable {
    public int page;
    public ArrayList<BookClassification> itemData = new ArrayList<>(); // 一个分页下面的数据
  }

  public static class BookClassification implements Serializable {
    public long updateTimeValue;
    public String name;
    public long createTimeValue;
    public int id;
    public String imageUrl;
    public boolean isChecked; // 是否选中
  }
}
