/*
 * Gathers the app-wide values that other code reads directly as static fields: bookshelf refresh
 * intervals, push-interval codes, reading preference keys, menu and toolbar labels, prompt
 * messages, intent extra keys, handler message codes and fully qualified activity class names. The
 * class has no methods. Fields declared without final, such as the screen size, the flags and
 * several keys, are mutable state shared across the whole process, so a value one caller assigns
 * is the value every other caller then reads.
 */
package com.ixneren.readerapi.common;

public class KConstants {

    /**
     * Intervals are in milliseconds and use long arithmetic, for example 5 × 60 × 1000 = 300000 ms
     * here and 120 × 60 × 1000 = 7200000 ms for the 120 variant.
     */
    public static final long FRESH_BOOKSHELF_5 = 5L * 60L * 1000L;

    public static final long FRESH_BOOKSHELF_60 = 60L * 60L * 1000L;

    public static final long FRESH_BOOKSHELF_120 = 120L * 60L * 1000L;

    /**
     * Byte codes 0 to 3 for the push setting; each value is distinct, so a stored code maps back
     * to exactly one option.
     */
    public static final byte PUASH_TYPE_NEVER_START = 0;
    public static final byte PUASH_TYPE_INTERVAL_30 = 1;
    public static final byte PUASH_TYPE_INTERVAL_60 = 2;
    public static final byte PUASH_TYPE_INTERVAL_120 = 3;

    /**
     * Both dimensions stay 0 until some code assigns them, so readers must not rely on them before
     * that assignment.
     */
    public static int SCREEN_WIDTH = 0;

    public static int SCREEN_HEIGHT = 0;

    /**
     * Reading colour modes as distinct ints 0, 1 and 2, meant to be stored under the model
     * preference keys below.
     */
    public static final int MODEL_CLASSIC = 0;
    public static final int MODEL_NIGHT = 1;
    public static final int MODEL_DAY = 2;

    public static final String MODEL_KEY = "model";
    /**
     * This key and the other non-final keys can be reassigned at runtime, and whatever value they
     * hold then is the one used for reading and writing.
     */
    public static String READ_SETTING_FONT_KEY = "read_setting_fontsize";
    public static final String READ_SETTING_MODEL_KEY = "read_setting_model";
    public static String READ_SETTING_VOLUME_KEY = "read_setting_volume";
    public static String READ_SETTING_ORIENTATION3 = "portrait1";
    public static String READ_SETTING_ORIENTATION_KEY = "read_setting_orientation1";
    public static String READ_SETTING_BRIGHTNESS_KEY = "read_setting_brightness";
    public static final String READ_SETTING_PREFERENCES_KEY = "read_setting";

    /**
     * Process-wide flags whose values persist until code sets them again; isSendSuccess starts
     * false and isAutoOrientation starts true.
     */
    public static boolean isVolume = true;
    private static boolean isOrdered = false;
    public static boolean isAutoOrientation = true;
    public static boolean isSendSuccess = false;

    /**
     * Starts as an empty string and can be overwritten by any caller.
     */
    public static String FRESH_RESTART_STATE = "";

    /**
     * Short string keys used to name individual actions or settings entries.
     */
    public static final String FONT_KEY = "font";
    public static final String DOWNLOAD_KEY = "download";
    public static final String FORWARD_KEY = "forward";
    public static final String ADDBOOKSHELF_KEY = "addbookshelf";

    public static final String SETTING_KEY = "setting";

    /**
     * Handler message code; it differs from TIMER_REFRESHBOOKSHELF (202), so one handler can tell
     * the two timers apart by the what value.
     */
    public static final int TIMER_SHOW_DIALOG = 203;

    // 活动名
    public static final String ACTIVITY_NAME_READ = "正文";
    public static final String ACTIVITY_NAME_JINPIN = "精品";
    public static final String ACTIVITY_NAME_TOP = "排行榜";
    public static final String ACTIVITY_NAME_CLASSIFY = "分类";
    public static final String ACTIVITY_NAME_BOOKSHELF = "书架";
    public static final String ACTIVITY_NAME_INTRODUCTION = "书籍介绍";
    public static final String ACTIVITY_NAME_AUTHERBOOKLIST = "作品集";
    public static final String ACTIVITY_NAME_CHAPTERCONTENT = "目录";
    public static final String ACTIVITY_NAME_SEARCH = "搜索";
    public static final String ACTIVITY_NAME_SEARCHRESULT = "搜索结果";

    /**
     * Display text for menu entries, shown to the user as is.
     */
    public static final String MENU_ITEM_RRESH_NAME = "刷新";
    public static final String MENU_ITEM_LOADMORE = "更多";

    public static final String MENU_ITEM_ACCOUNT_NAME = "账号";
    public static final String MENU_ITEM_SUGGEST_NAME = "反馈意见";
    public static final String MENU_ITEM_UPDATE_NAME = "检查更新";
    public static final String MENU_ITEM_SETTING_NAME = "设置";
    public static final String MENU_ITEM_HELP_NAME = "关于";
    public static final String MENU_ITEM_QUIT_NAME = "退出";

    /**
     * Toolbar labels; several repeat the activity-name strings above as separate constants with
     * the same text.
     */
    public static final String TOOLBAR_ITEM_JINPIN_NAME = "精品";
    public static final String TOOLBAR_ITEM_RANGE_NAME = "排行";
    public static final String TOOLBAR_ITEM_CLASS_NAME = "分类";
    public static final String TOOLBAR_ITEM_SHELF_NAME = "书架";
    public static final String TOOLBAR_ITEM_SEARCH_NAME = "搜索";

    // 提示信息
    public static final String NO_DATA = "无数据";
    /**
     * User-facing prompt messages shown as is, so changing them changes the text the user sees.
     */
    public static final String NO_MOREDATA = "没有更多信息了";
    public static final String NO_NETWORK = "无网络连接";
    public static final String NO_SDCARD = "无sdCard,请插入sdCard";
    public static final String MOBILE_ERROR = "手机号码格式不正确";
    public static final String AMOUNT_OPTIONS = "请选择金额";
    public static final String NO_ENABLE = "该功能暂时无法使用";
    public static final String NO_PRICE = "金额不能为空";
    public static final String PRICE_ERR = "金额错误";
    public static final String LOADING_REGISTER_AUTHOR = "正在注册，请稍候";

    public static final String NO_DRAFT = "书稿箱没有数据";
    public static final String NO_VALID_NETWORK_ADDRESS = "不是有效的网络地址!";

    public static final String NO_LOGIN = "未登录，请先登录账号!";
    public static final String NO_CONTENT = "内容不能为空!";

    public static final String FILE_CREAT_FAILED = "创建文件夹失败";
    public static final String FORGET_PWD = "http://passport.novelsite.example/forget/pass";

    //菜单跳转id
    public static final String PAGE_JUMP_ID_SHELF = "bookshelf";
    /**
     * Page identifiers for menu jumps, passed under the PAGE_JUMP_KEY_SELECTED key.
     */
    public static final String PAGE_JUMP_ID_RANKING = "ranking";
    public static final String PAGE_JUMP_ID_CLASSIFY = "classify";
    public static final String PAGE_JUMP_ID_COMPETITIVE = "competitive";
    public static final String PAGE_JUMP_ID_SEARCH = "search";

    public static final String PAGE_JUMP_KEY_SELECTED = "selected";

    //个性化推荐栏位
    public static final String BOOKDETAIL_SHOW = "rec_0C4F4FD1_C393_A11B_2CBC_927ECBA2D397";// 详情个性化
    /**
     * Each slot identifier pairs with the screen named in its trailing comment and must be kept
     * exactly as written.
     */
    public static final String SEARCH_RESULT = "rec_6A2C8B87_A90D_5257_49BD_B5E9AE17652A";// 搜索个性化
    public static final String SEARCH_NORESULT = "rec_BD2E3A80_E584_EE98_A0F7_570F46E4958A";// 0搜索个性化
    public static final String BOOKSTOREJP_SHOW = "rec_43E673D7_C262_F111_04CF_9F589982559A";// 精品文库个性化

    public static final int TIMER_REFRESHBOOKSHELF = 202;

    /**
     * 300000 ms, equal to FRESH_BOOKSHELF_5, but declared as an int.
     */
    public static final int UPDATE_DELAY_TIME = 300000;

    /**
     * Intent extra keys; a sender and its receiving screen must use the same constant for the
     * extra to be found.
     */
    public static final String INTENT_BOOKID_KEY = "bookId";
    public static final String INTENT_BOOKNAME_KEY = "bookName";
    public static final String INTENT_AUTHORID_KEY = "authorId";
    public static final String INTENT_CHAPTERID_KEY = "chapterId";
    public static final String INTENT_AUTHORNAME_KEY = "authorName";
    public static final String INTENT_HIGHERNAME_KEY = "higherName";
    public static final String INTENT_SRC_TYPE = "srcType";
    public static final String INTENT_READ = "ChapterIntent";
    public static final String INTENT_LOCALFILE_FILENAME = "fileName";
    /**
     * Also extra keys, but not final, so they can be reassigned at runtime.
     */
    public static String CHAPTER_SELECTED = "selectedChapter";
    public static String CHAPTERNAME = "chapterName";
    public static String VOLOUME_NEW = "newVolume";
    public static String VOLOUME_UPDATE = "updateVolume";
    public static String FROM_ACTIVITY_KEY = "fromActivity";
    public static String NEWCHAPTER_ACTIVITY_KEY = "newChapterActivity";

    /**
     * Fully qualified activity class names held as strings, so renaming or moving one of those
     * classes requires updating the matching string here.
     */
    public static String WRITEDETAILWORKACTIVITY = "com.ixneren.reader.ui.WriteDetailWorkActivity";
    public static String WRITEACTIVITY = "com.ixneren.reader.ui.WriteActivity";
    public static String DRAFTEDITORACTIVITY = "com.ixneren.reader.ui.DraftEditorActivity";
    public static String DRAFTBOXACTIVITY = "com.ixneren.reader.ui.DraftBoxActivity";
    public static String WRITEDIRECTORYACTIVITY = "com.ixneren.reader.ui.WriteDirectoryActivity";
    public static String DRAFTPREVIEWACTIVITY = "com.ixneren.reader.ui.DraftPreviewActivity";
    public static String DRAFTCHAPTERCONTENTACTIVITY = "com.ixneren.reader.ui.DraftChapterContentActivity";

    /**
     * Marker strings that are compared by exact value.
     */
    public static final String VIPSTR = "VIPSTR";
    public static final String PKSTR = "PKSTR";

    /**
     * Keys for order and SMS recharge options, one per carrier type.
     */
    public static String ORDERTYPES = "ordertypes";
    public static String CHINAMOBILE_MONEY = "cmoney";
    public static String CHINAMOBILE_KB = "ckb";
    public static String SMSRECHARGEKIND = "smsrecharegekind";
    public static String SMSRECHARGEKIND_CHINAMOBILE = "smsrechargekindchinamobile";
    public static String SMSRECHARGEKIND_UNICOM = "smsrechargekindunicom";

    /**
     * Size and spacing for dot indicators, stored as plain ints with no unit given here.
     */
    public static int DOT_SIZE = 8;
    public static int DOT_MARGIN = 6;

    // classifyActivity分类标签排列的类型
    public static final String FreeStr = "Free";
    /**
     * Tag-layout type names for the classify screen, matched by exact string value.
     */
    public static final String ClassifyStr = "Classify";
    public static final String PreciseStr = "Precise";
    public static final String RankingStr = "Ranking";

    /**
     * Keys marking a jump from reading to voting and an author-intro view.
     */
    public static String READTOVOTING = "readjumptovoting";
    public static String AUTHORRECOM_INTOR = "authorintro";

}
