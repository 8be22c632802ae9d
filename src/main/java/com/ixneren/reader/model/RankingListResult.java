package com.ixneren.reader.model;

import com.ixneren.reader.model.base.Book;

import java.util.List;

public class RankingListResult extends BaseBean {

  /**
   * data : {"bookInfoList":[{"authorId":700616,"authorPennameShortCut":"f","bookId":3698453,"bookName":"盗墓真的要吊丝翻身么","categoryId":1,"categoryName":"都市书库","honorLevel":5,"index":1,"isV":1,"lastUpdateChapterId":4515313618,"lastUpdateChapterName":"第367章 大结局","weekMemberPv":23104,"wordCount":2869546}],"name":"7-30人气总榜","title":"7-30人气总榜","type":6}
   */

  public DataBean data;

  /**
   * The field sample above describes one bookInfoList entry, not this class. Only name, title,
   * type and the list belong here.
   */
  public static class DataBean {
    /**
     * authorId : 700616
     * authorPennameShortCut : f
     * bookId : 3698453
     * bookName : 盗墓真的要吊丝翻身么
     * categoryId : 1
     * categoryName : 都市书库
     * honorLevel : 5
     * index : 1
     * isV : 1
     * lastUpdateChapterId : 4515313618
     * lastUpdateChapterName : 第367章 大结局
     * weekMemberPv : 23104
     * wordCount : 2869546
     */
    public String name;
    public String title;
    public int type;
    /**
     * Each entry is a BookInfo, which inherits the shared Book fields.
     */
    public List<BookInfo> bookInfoList;
  }

  /**
   * Adds its own type on top of Book. This is separate from DataBean.type, which holds the
   * list-level value.
   */
  public static class BookInfo extends Book {
    public int type;
  }
}
