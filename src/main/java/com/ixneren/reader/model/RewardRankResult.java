/*
 * Reward ranking as a list of users, each with uid, nickname, avatar, gender, amount, info, mobile
 * and status.
 */
package com.ixneren.reader.model;

import java.util.List;

public class RewardRankResult extends BaseBean {

  public List<DataBean> data;

  public class DataBean {
    public int uid;
    public String nick_name;
    public int amount;
    public int gender;
    public String avatar;
    public String info;
    public String mobile;
    public int status;
  }
}
