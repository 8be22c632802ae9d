/*
 * Topic detail response. data pairs one topic's info (its id, creator, hotness rank, score, follow
 * state and counts) with a list of related books.
 */
package com.ixneren.reader.model;

import java.util.List;

public class TopicDetailResult extends BaseBean {


  /**
   * data : {"topicInfo":{"createTime":1517564302,"hotRank":1,"id":13468671,"isFollow":0,"name":"[测试]#热门榜0001","userId":1200072,"topicScore":2,"followCount":2,"threadCount":4},"bookInfo":[]}
   */

  public DataBean data;

  public static class DataBean {
    /**
     * topicInfo : {"createTime":1517564302,"hotRank":1,"id":13468671,"isFollow":0,"name":"[测试]#热门榜0001","userId":1200072,"topicScore":2,"followCount":2,"threadCount":4}
     * bookInfo : []
     */

    public TopicInfo topicInfo;
    public List<BookInfo> bookInfo;


  }

  public static class TopicInfo {
    /**
     * createTime : 1517564302
     * hotRank : 1
     * id : 13468671
     * isFollow : 0
     * name : [测试]#热门榜0001
     * userId : 1200072
     * topicScore : 2
     * followCount : 2
     * threadCount : 4
     */

    public long createTime;
    public int hotRank;
    public int id;
    /**
     * isFollow is an int flag, not a boolean, and the sample shows 0.
     */
    public int isFollow;
    public String name;
    public int userId;
    public int topicScore;
    /**
     * These counts are longs here, while TopicsResult.DataBean keeps followCount as an int.
     */
    public long followCount;
    public long threadCount;
  }

  /**
   * This class declares no fields, so Gson reads each bookInfo element as an empty object.
   */
  public static class BookInfo {
  }
}
