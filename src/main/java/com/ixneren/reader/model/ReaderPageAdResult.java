/*
 * Ad result with its image URL, name and target kept directly on the object, not under data.
 */
package com.ixneren.reader.model;

public class ReaderPageAdResult extends BaseBean{

  public String imageUrl;
  public String name;
  public String target;
}
