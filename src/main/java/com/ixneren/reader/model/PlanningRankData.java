package com.ixneren.reader.model;

public class PlanningRankData extends BaseBean {

  /** activity_info : {"img":"xxx","target":"xxx"} activity_time : {"end_time":"xxx","start_time":"xxx"} */
  public DataBean data;

  /**
   * Both parts may be missing from the JSON, in which case Gson leaves that field null.
   */
  public static class DataBean {
    /** img : xxx target : xxx */
    public ActivityInfoBean activity_info;
    /** end_time : xxx start_time : xxx */
    public ActivityTimeBean activity_time;

    public static class ActivityInfoBean {
      public String img;
      public String target;
    }

    /**
     * Start and end times stay as text. Nothing here parses or compares them.
     */
    public static class ActivityTimeBean {
      public String end_time;
      public String start_time;
    }
  }
}
