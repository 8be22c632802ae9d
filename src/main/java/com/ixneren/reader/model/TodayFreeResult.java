/*
 * Free-today listing. data is a list of groups, each with an int type and a list of books that
 * give author id and names, book id and name, category, cover and intro.
 */
package com.ixneren.reader.model;

import java.util.List;

public class TodayFreeResult extends BaseBean {


  public List<DataBean> data;

  public class DataBean {

    /**
     * lists : [{"authorId":1397445,"authorPennameShortCut":"l","bookId":3744676,"categoryName2":"都市高武","intro":"国术高武，从每晚自己摸索练习、成了赡养父母的臭小工开始。仙气侘僧?大象贯顶？呼风唤雨巫蛊玩的飞?你问我岳父是谁，我学士毕业眉毛粗！"}]
     * type : 11
     */

    public int type;
    public List<ListsBean> lists;

    /**
     * Non-static inner class nested in DataBean, with bookId and authorId held as ints.
     */
    public class ListsBean {
      /**
       * authorId : 1397445
       * authorPennameShortCut : l
       * bookId : 3744676
       * categoryName2 : 都市高武
       * intro : 国术高武，从每晚自己摸索练习、成了赡养父母的臭小工开始。仙气侘僧?大象贯顶？呼风唤雨巫蛊玩的飞?你问我岳父是谁，我学士毕业眉毛粗！
       */

      public int authorId;
      public String authorName;
      public String authorPennameShortCut;
      public int bookId;
      public String bookName;
      public String categoryName2;
      public String cover;
      public String intro;

    }
  }
}
