/*
 * Serializable record of one reading session, holding a date string and its length.
 */
package com.ixneren.reader.model;

import java.io.Serializable;

public class ReadTimeData implements Serializable {

  public String date;
  public int readTime;  // 本次阅读时长, 单位是秒
}
