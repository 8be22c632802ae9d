/*
 * Hot search words, returned as a plain list of strings under data.
 */
package com.ixneren.reader.model;

import java.util.List;

public class SearchHotWordsData extends BaseBean {

  /**
   * data : ["步步惊心"]
   */
  public List<String> data;
}
