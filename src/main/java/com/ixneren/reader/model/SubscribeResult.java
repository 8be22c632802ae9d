/*
 * Outcome of subscribing to chapters. data reports consume_kb and sorts the chapters into six
 * lists named by result, such as is_subscribed_chapters, success_chapters and failed_chapters.
 */
package com.ixneren.reader.model;

import java.util.List;

public class SubscribeResult extends BaseBean {

  /**
   * data : {"consume_kb":21,"is_subscribed_chapters":[{"id":999106829,"name":"第1章：废话"}],"success_chapters":[{"id":999106830,"name":"第2章：废话2","word_count":850}],"not_enough_kb_chapters":[],"not_the_book_chapters":[],"failed_chapters":[],"not_vip_chapters":[]}
   */

  public DataBean data;

  public class DataBean {
    /**
     * consume_kb : 21
     * is_subscribed_chapters : [{"id":999106829,"name":"第1章：废话"}]
     * success_chapters : [{"id":999106830,"name":"第2章：废话2","word_count":850}]
     * not_enough_kb_chapters : []
     * not_the_book_chapters : []
     * failed_chapters : []
     * not_vip_chapters : []
     */

    public int consume_kb;
    /**
     * All six lists share one element type. In the sample only success_chapters entries carry
     * word_count, so in the other lists it reads as 0.
     */
    public List<SuccessChaptersBean> is_subscribed_chapters;
    public List<SuccessChaptersBean> success_chapters;
    public List<SuccessChaptersBean> not_enough_kb_chapters;
    public List<SuccessChaptersBean> not_the_book_chapters;
    public List<SuccessChaptersBean> failed_chapters;
    public List<SuccessChaptersBean> not_vip_chapters;

    /**
     * Declared as a non-static inner class of DataBean, with id held as a long.
     */
    public class SuccessChaptersBean {
      /**
       * id : 999106829
       * name : 第1章：废话
       */

      public long id;
      public String name;
      public int word_count;

    }

  }

}
