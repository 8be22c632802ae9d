/*
 * Book-end response holding a status string and a content string under data.
 */
package com.ixneren.reader.model;

public class ReaderEndData extends BaseBean {
  public EndData data;

  public class EndData {
    public String book_status;
    public String content;
  }

}
