/*
 * Recommended books, each with a string id, name, cover and a click count held as a long. The
 * nested Book is Serializable, so each entry can be serialized on its own.
 */
package com.ixneren.reader.model;

import java.io.Serializable;
import java.util.List;

public class RecommendBooks extends BaseBean {
  public List<Book> data;

  public static class Book implements Serializable {

    /**
     * bookId : 3712467
     * bookName : 吞海
     * total_click : 11719
     */

    public String bookId;
    public String bookName;
    public String cover;
    public long total_click;
  }
}
