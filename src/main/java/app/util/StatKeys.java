/*
 * String constants that name statistics parameters and event types. The string values are the
 * actual keys, so renaming a field has no effect on them, while changing a value changes the key
 * itself.
 */
package app.util;

public class StatKeys {

    //公共参数
    public static final String KEY_EVENT_ID = "eventid"; //事件唯一id
    public static final String KEY_PAGE_NAME = "pagename"; //所在页面标识
    public static final String KEY_POSITION = "postion"; //位置标识

    public static final String KEY_BOOK_ID = "bookid";

    public static final String KEY_CHAPTER_ID = "chapterid";//章节id

    public static final String KEY_KB = "kb";
    public static final String KEY_PAY_AMOUNT = "pay_mount";
    public static final String KEY_SEARCH_WORD = "skey_word";//搜索词
    public static final String KEY_STATUS = "status";
    public static final String KEY_DATA_TYPE = "datatype";
    public static final String KEY_DATA_ID = "dataid";//item的id
    public static final String KEY_AD_ID = "adid";//广告位id
    public static final String KEY_SORT_ONE = "sort_one";
    public static final String KEY_SORT_TWO = "sort_two";
    public static final String KEY_SORT_THREE = "sort_three";
    public static final String KEY_PAGE_DATA = "pagedata";





    /**
     * Event type values for an item being shown and for an item being clicked.
     */
    public static final String EVENT_IMPRESSION = "impression";// 曝光
    public static final String EVENT_CLICK = "click";// 点击


}
