/*
 * Holds string constants shared across the app. Most are storage keys, such as times of the last
 * message of each kind, reading position, mode switches and video-task state. Others are request
 * parameter names, deep-link field names and fixed display texts. Anything stored or looked up
 * under one of these keys uses the string value, not the constant name. Editing a value therefore
 * moves data to a new key, while renaming a constant does not.
 */
package app.util2;

public class PrefKeys {
    /**
     * 启动配置信息
     */
    public static final String BOOT_CONFIG = "BOOT_CONFIG";

    /**
     * 当前阅读的Book id
     */
    public static final String CURRENT_READ_BOOK_ID = "CURRENT_READ_BOOKID";
    /**
     * 当前阅读的章节id
     */
    public static final String CURRENT_READ_CHAPTER_ID = "CURRENT_READ_CHAPTERID";
    /**
     * Key under which an activity time is stored.
     */
    public static final String ACTIVE_TIME = "ACTIVE_TIME";
    public static final String LAST_CLOSE_LARGE_AMOUNT_REWARD_NOTICE = "LAST_CLOSE_LARGE_AMOUNT_REWARD_NOTICE";
    /**
     * 上次获取大额奖励消息的时间
     */
    public static final String LAST_GET_LARGE_AMOUNT_REWARD_NOTICE_TIME = "LAST_GET_LARGE_AMOUNT_REWARD_NOTICE_TIME";
    public static final String EDITVIEW_CACHE = "EDITVIEW_CACHE";
    public static final String DELETE_RECOMMEND_BOOK_TIME = "DELETE_RECOMMEND_BOOK_TIME";
    /**
     * 设备号
     */
    public static final String IMEI = "IMEI";
    /**
     * The value differs from the constant name: it ends in VIEW_HEIGHT. Code reading stored data
     * depends on this exact value.
     */
    public static final String READER_VIEW_END_HEIGHT = "READER_VIEW_END_VIEW_HEIGHT";
    /**
     * 上一次系统消息时间
     */
    public static final String LAST_SYSTEM_MSG_TIME = "LAST_SYSTEM_MSG_TIME";
    /**
     * 上一次平台消息时间
     */
    public static final String LAST_PLATFORM_MSG_TIME = "LAST_PLATFORM_MSG_TIME";
    /**
     * 作者消息时间
     */
    public static final String LAST_AUTHOR_MSG_TIME = "LAST_AUTHOR_MSG_TIME";
    /**
     * 奖励消息
     */
    public static final String LAST_REWARD_MSG_TIME = "LAST_REWARD_MSG_TIME";
    /**
     * 互动消息
     */
    public static final String LAST_INTERACTION_MSG_TIME = "LAST_INTERACTION_MSG_TIME";
    /**
     * Key for the last-message time that sits alongside the per-kind message time keys above.
     */
    public static final String LAST_MSG_TIME = "LAST_MSG_TIME";

    /**
     * Lower-case value, unlike most keys here, so lookups must keep this exact case.
     */
    public static final String SHELF_MODE = "shelf_mode";
    /**
     * The value is spelled "VEDIO", and VIDEO_TASK_FINISH below uses "VIDEO". The two are distinct
     * keys and must not be merged.
     */
    public static final String VIDEO_TASK_FINISH_ID = "VEDIO_TASK_FINISH_ID";
    public static final String VIDEO_TASK_FINISH = "VIDEO_TASK_FINISH";
    public static final String READER_THEME_DAY_TIME = "READER_THEME_DAY_TIME";
    public static final String VIDEO_TASK_TYPE = "VIDEO_TASK_TYPE";
    public static final String FIRST_RECOMMEND_660 = "first_recommend_660";
    /**
     * 青少年模式
     */
    public static final String TEENAGER_MODE = "TEENAGERMODE";
    /**
     * Unlike the surrounding constants it is not final, so its value can be reassigned at runtime.
     */
    public static String NEW_USER_STATUS_PREFIX = "new_user_status_";
    /** Key prefix of a book's automatic purchase (the same key as AppConstants2's). */
    public static final String AUTO_BUY_PREFIX = AppConstants2.AUTO_BUY_KEY_PREFIX;
    /** Key prefix of the coupon chosen for a book (the same key as AppConstants2's). */
    public static final String USE_COUPON_PREFIX = AppConstants2.USE_COUPON_KEY_PREFIX;

    public static final String DEEP_LINK = "DEEP_LINK";
    public static final String BANNER = "banner";
    /**
     * WEB_VIDEO and WEB_VIDEO_MAIN keep the "vedio" spelling and differ in case, so they are
     * separate strings.
     */
    public static final String WEB_VIDEO = "web_vedio";
    public static final String WEB_VIDEO_MAIN = "WEB_VEDIO_MAIN";
    /**
     * BOOK id
     */
    public static final String BOOK_ID = "bookId";
    /**
     * type
     */
    public static final String TYPE = "type";
    /**
     * noticeId
     */
    public static final String NOTICE_ID = "noticeId";
    /**
     * status
     */
    public static final String STATUS = "status";
    /**
     * Key used when a push message arrives; the push-opened key follows.
     */
    public static final String PUSH_ARRIVED = "PUSH_ARRIVED";
    /**
     * 推送打开
     */
    public static final String PUSH_OPENED = "PUSH_OPENED";
    /**
     * #1订阅本章
     */
    public static final String ORDER_THIS_CHAPTER = "订阅本章";
    /**
     * #1购买全本
     */
    public static final String BUY_WHOLE_BOOK = "购买全本";
    /**
     * #1批量订阅
     */
    public static final String BATCH_SUBSCRIBE = "批量订阅";
    /**
     * #1按章订阅
     */
    public static final String SUBSCRIBE_BY_CHAPTER = "按章订阅";
    /**
     * 双11开始时间key
     */
    public static final String PLANNING_11_11_START_TIME = "PLANNING_11_11_START_TIME";
    /**
     * End-time key that pairs with PLANNING_11_11_START_TIME above.
     */
    public static final String PLANNING_11_11_END_TIME = "PLANNING_11_11_END_TIME";
    /**
     * 广告
     */
    public static final String DOUBLE_ELEVEN_PROMO_TEXT = "双11特惠，你打赏，我翻倍，红包翻倍返";
    /**
     * Base address for H5 promotional pages, kept as a plain string constant.
     */
    public static final String H5_BASE_URL = "http://promo.example/subject/2018/app/bytq/web/h5/";
    public static final String LOOK_VIDEO_TYPE = "LOOK_VEDIO_TYPE";
    /**
     * 看视频的时间
     */
    public static final String LOOK_VIDEO_TIME = "LOOK_VEDIO_TIME";
    public static final String AUDIO = "audio";
    /**
     * Currency label shown in text, not a storage key.
     */
    public static final String K_COIN = "K币";
    /**
     * 荐书
     */
    public static final String BS_RECOMMEND_SHOW_COUNT = "bs_recommend_show_count";
    public static final String APP_KEY = "appKey";
    public static final String BS_RECOMMEND_SHOW_TIME = "bs_recommend_show_time";
    /**
     * Lower-case name, in the same form as the parameter-style names appKey and num.
     */
    public static final String ACCESS_TOKEN = "access_token";
    public static final String S_R_SHOW_TIME = "s_r_show_time";
    public static final String NUM = "num";
    /**
     * 是否缓存过视频广告
     */
    public static final String IS_CACHE_VIDEO_AD = "IS_CACHE_VEDIO_AD";
    public static final String IS_JUMPED = "is_jumped";
    /**
     * Key for the advertising identifier value.
     */
    public static final String OAID = "oaid";
    public static final String SHARED_USER_CLOSE_SMALL_PLAYER = "shared_user_close_smallplayer";
    /**
     * 页
     */
    public static final String PAGE = "page";
}
