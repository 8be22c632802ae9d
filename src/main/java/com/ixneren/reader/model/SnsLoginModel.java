/*
 * Social login payload holding the open id and token, union id, profile fields, SNS type, and app,
 * merchant and device identifiers. It does not extend BaseBean.
 */
package com.ixneren.reader.model;

public class SnsLoginModel {
  public String open_id;
  public String channel;
  public String avatar;
  public String nick_name;
  public int sns_type;
  public String gender;
  public String open_token;
  public String union_id;
  public String app_key;
  public String merchant;
  public String device_flag;
}
