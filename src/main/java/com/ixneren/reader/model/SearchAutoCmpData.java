/*
 * Autocomplete tips for search. Each tip carries its id and text, a type object that tells book
 * tips from others, and an isHistory flag.
 */
package com.ixneren.reader.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchAutoCmpData extends BaseBean {

  public List<SearchTipData> data;

  public static class SearchTipData {

    @SerializedName("tipWordId")
    public int id;
    @SerializedName("tipWordName")
    public String key;

    public TipWordTypeBean tipWordType;
    public boolean isHistory;

  }

  public static class TipWordTypeBean {

    public int id;
    public String name;

    /**
     * A tip counts as a book only when its type id is exactly 3. Any other id, including the
     * default 0, gives false.
     */
    public boolean isBook() {
      return id == 3;
    }
  }
}
