package com.ixneren.reader.model;

public class SignBookShelfDataBean extends BaseBean {

  /**
   * data : {"day":16,"day_coupon":0,"text":"还剩余0张签到券","desc":"累计连坐X天,送一张签到券(X=7)"}
   */

  public Data data;

  /**
   * An inner class, so building one directly needs an enclosing instance.
   */
  public class Data {
    /**
     * day : 16
     * day_coupon : 0
     * text : 还剩余0张签到券
     * desc : 累计连坐X天,送一张签到券(X=7)
     */

    public int day;
    public int day_coupon;
    public String text;
    public String desc;
  }
}
