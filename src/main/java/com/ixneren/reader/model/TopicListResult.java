/*
 * Topic list entries, each pointing to a book by string id and name, with a cover, category,
 * intro, title, creation time and url.
 */
package com.ixneren.reader.model;

import java.util.List;

public class TopicListResult extends BaseBean {


  public List<DataBean> data;

  public class DataBean {

    /**
     * book_id : 3434856
     * book_name : 元尊
     * category_name_1 : 仙侠
     * title : 业务帖
     * create_time : 2017-08-03 11:29:34
     * url : /chargernews/bookcontentweb/bookrecommend_chargernews.action?request_parameters={"channel_extend":"chargernews","url_pre":"bookRecommend","index_type":"9007","pagecode":"C000008730","column":"8730","userId":"","access_token":"","chargernews_item_id":"1000007","pick_id":"4773"}
     */

    public String book_id;
    public String book_name;
    public String cover;
    public String category_name_1;
    public String intro;
    public String title;
    /**
     * create_time is text here, unlike the numeric createTime fields in the other topic types.
     */
    public String create_time;
    /**
     * As the sample shows, url can be a relative path with an embedded JSON request parameter.
     */
    public String url;

  }
}
