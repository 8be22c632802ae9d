/*
 * Topic list in which each entry has counts, rank, score and follow state, plus isChecked and
 * itemType, which the sample JSON does not include.
 */
package com.ixneren.reader.model;

import java.util.List;

public class TopicsResult extends BaseBean {

  public List<DataBean> data;

  /**
   * This is also the element type for SearchTopicResult, which extends this class.
   */
  public static class DataBean {

    /**
     * name : 这条街最土的野马都是咱的#3
     * id : 13468668
     * isFollow : 1
     * followCount : 1
     * threadCount : 1
     * createTime : 1517562880
     * hotRank : 0
     * topicScore : 1
     */
    public boolean isChecked;
    public String name;
    public long id;
    public int isFollow;
    public int followCount;
    public long threadCount;
    public long createTime;
    public long hotRank;
    public int topicScore;
    public int itemType;
  }
}
