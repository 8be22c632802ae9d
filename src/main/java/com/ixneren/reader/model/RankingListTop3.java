package com.ixneren.reader.model;

import java.util.List;

public class RankingListTop3 extends BaseBean {
  public List<Rank> data;

  public class Rank {

    /**
     * type : 6435605598987
     * icon : null
     * name : 测试-人气总榜3.5
     * list : [{"bookName":"捞尸人"}]
     */

    public int type;
    public String icon;
    public String name;
    /**
     * Filled only from the JSON key "lists". No alternate name is declared.
     */
    public List<BookInof> lists;

  }

  public class BookInof {

    /**
     * bookName : 捞尸人
     */

    public String bookName;
  }
}
