/*
 * Plain holder for a filter flag, an access token and an app key.
 */
package com.ixneren.reader.model;

public class SignBean {

  public int _filter_data;
  public String access_token;
  public String app_key;
}
