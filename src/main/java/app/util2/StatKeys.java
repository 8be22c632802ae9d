/*
 * Holds the parameter names sent with analytics events, one string constant per field, such as
 * page name, position, book, chapter, payment amount, search keyword and column tags.
 */
package app.util2;

/**
 * 统计相关key
 */
public class StatKeys {

    public static final String IMPRESSION = "impression";       //曝光
    public static final String CLICK = "click";                 //点击
    public static final String EVENT_ID = "eventid";            //事件id

    public static final String PAGE_NAME = "pagename";          //页面名称
    public static final String POSITION = "postion";            //位置
    public static final String BOOK_ID = "bookid";              //书籍id
    public static final String CHAPTER_ID = "chapterid";        //章节id
    public static final String KB = "kb";
    public static final String PAY_AMOUNT = "pay_mount";        //支付金额
    public static final String SEARCH_KEYWORD="skey_word";      //搜索关键字
    public static final String STATUS="status";                 //状态
    public static final String DATA_TYPE="datatype";            //数据类型
    public static final String DATA_ID="dataid";
    public static final String AD_ID="adid";
    public static final String SORT_ONE="sort_one";             //分栏标签一
    public static final String SORT_TWO="sort_two";             //分栏标签二
    public static final String SORT_THREE="sort_three";         //分栏标签三
    /**
     * The strings are the field names that are sent, so renaming a constant leaves the data as it
     * is, but editing a string changes the field the receiving side sees.
     */
    public static final String PAGE_DATA="pagedata";             //页面携带数据

}
