package com.ixneren.reader.model;

import java.util.List;

public class ReaderPageData extends BaseBean {

  /**
   * nickName : null
   * readTime : 40
   * commentCount : 2
   * contentCount : 1
   * shelfCount : 1
   * growLevel : 2
   * isPayMonth : 1
   * praiseNum : 2
   */

  public long userId;
  /**
   * May be null, as the sample shows.
   */
  public String nickName;
  public long readTime;
  public int commentCount;
  public int contentCount;
  public int shelfCount;
  public int growLevel;
  /**
   * isPayMonth is an int flag rather than a boolean; it is 1 in the sample.
   */
  public int isPayMonth;
  public String userIcon;
  public int praiseNum;
  public int vipLevel;
  public String sign;
  public int totalCount;
  public List<Shelf> shelfList;
  public List<Comment> commentList;
  public List<Content> contentList;

  /**
   * Shelf, Comment, Content and User are inner classes. Creating one directly needs an enclosing
   * instance.
   */
  public class Shelf {

    /**
     * bookName : 天鹅逃亡
     * addTime : 1518504603
     * finish : 0
     * bid : 3748185
     * isSecret : 0
     * author : 谁谁谁
     * isListen : 0
     */

    public String bookCover;
    public String bookName;
    public String qurl;
    public long addTime;
    /**
     * finish, isSecret and isListen are int flags, each 0 in the sample.
     */
    public int finish;
    public long bid;
    public int isSecret;
    public String author;
    public int isListen;
  }

  /**
   * This Comment is its own inner class, distinct from the model.base Comment used by other lists.
   */
  public class Comment {

    /**
     * bid : 3748135
     * commentid : 279958694
     * createtime : 1518538481
     * contextContent : 气势雄浑
     * source : null
     * title : 九阳神王
     * content : <span>我给这书稍稍留了一点空，1.50，</span>
     * commentType : 1
     * shortTime : 3天前
     */

    public long bid;
    /**
     * commentid is a string while bid is numeric, so the two are compared differently.
     */
    public String commentid;
    public long createtime;
    public String contextContent;
    public String source;
    public String title;
    /**
     * May carry HTML markup, as the span tags in the sample show. It is stored unrendered.
     */
    public String content;
    public int commentType;// 5 是段落评论， 1 是书评
    /**
     * A ready-made relative-time text, for example "3天前". The raw value is in createtime.
     */
    public String shortTime;
    public User user;

    public class User {
      public String icon;
      public String nickname;
    }
  }

  public class Content {

    /**
     * bid : 3748135
     * bookName : 九阳神王
     * createTime : 0
     * message : 苦涩的独角兽
     * type : 1
     * num : 1
     */

    public long bid;
    public String bookName;
    public String qurl;
    public long createTime;
    public String pic;
    public String message;
    public int type;
    public int num;
  }
}
