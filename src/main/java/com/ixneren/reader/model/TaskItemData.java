package com.ixneren.reader.model;

public class TaskItemData {

  /**
   * key : task_share
   * field : share
   * title : 分享好友
   * num : 1
   * text : 成功分享到微信&朋友或手机QQ&QQ空间
   * state : enable
   */
  public String key;
  public String field;
  public String title;
  public int num;
  public String text;
  /**
   * Text such as "enable", not a boolean.
   */
  public String state;
  public String url;
  public long book_id;

}
