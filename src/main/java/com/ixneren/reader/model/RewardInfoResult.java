/*
 * Reward status of a book. book holds its current title level, title name, cover and book name,
 * and up_info holds the next title and an int amount.
 */
package com.ixneren.reader.model;

public class RewardInfoResult extends BaseBean {

  /**
   * data : {"book":{"title_level":50,"title_name":"开局揭秘厉鬼姐姐","book_name":"盗墓：真的要吊丝翻身么？"},"up_info":{"next_title":"开局加密墓碑","amount":226104}}
   */

  public RewardInfoData data;

  public class RewardInfoData {
    /**
     * title_level : 50
     * title_name : 开局揭秘厉鬼姐姐
     * book_name : 盗墓：真的要吊丝翻身么？
     */
    public BookLevelData book;
    /**
     * next_title : 开局加密墓碑
     * amount : 226104
     */
    public UpInfoData up_info;
  }

  /**
   * cover does not appear in the sample response. It is filled when present and stays null
   * otherwise.
   */
  public class BookLevelData {
    public int title_level;
    public String cover;
    public String title_name;
    public String book_name;
  }

  public class UpInfoData {
    public String next_title;
    public int amount;
  }
}
