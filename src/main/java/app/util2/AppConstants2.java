package app.util2;

import android.os.Environment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * App-wide keys, folders, filter labels with the values that the API takes for them, and the
 * values that screens hand to each other (unread counts, the last order's award texts).
 */
public final class AppConstants2 {

    private AppConstants2() {
    }

    // ---- folders
    public static final String ROOT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ixneren/";
    public static final String BOOK_DIR = ROOT_DIR + "book/";
    public static final String BOOK_CACHE_DIR = ROOT_DIR + "book_cache/";
    public static final String FONT_DIR = ROOT_DIR + "font/";
    public static final String VIDEO_DIR = ROOT_DIR + "video/";
    public static final String AUDIO_DOWNLOAD_DIR = ROOT_DIR + "audio_download/";

    // ---- preference keys
    public static final String ACCOUNT_INFO_KEY = "account_info";
    public static final String ACCOUNT_INFO_CACHE_KEY = "account_info_cache";
    public static final String USER_CACHE_KEY = "user_cache";
    public static final String AD_CONFIG_KEY = "ad_config";
    public static final String AD_FILTER_CHANNEL_KEY = "ad_filter_channel";
    public static final String COMMON_CONFIG_KEY = "common_config";
    /** The common config, under the key that {@link #COMMON_CONFIG_KEY} writes. */
    public static final String COMMON_CONFIG = COMMON_CONFIG_KEY;
    public static final String CLASSIFICATION_LIST_KEY = "classification_list";
    /** The classification list, under the key that {@link #CLASSIFICATION_LIST_KEY} writes. */
    public static final String KEY_CLASSIFICATION_LIST = CLASSIFICATION_LIST_KEY;
    public static final String GENDER_KEY = "gender";
    public static final String KEY_GENDER = GENDER_KEY;
    public static final String GENDER_VALUE_KEY = GENDER_KEY;
    public static final String PREFER_GENDER = GENDER_KEY;
    public static final String HOBBY_IDS_KEY = "prefer_ids";
    public static final String PREFER_IDS = HOBBY_IDS_KEY;
    public static final String KEY_PREFERENCE_SET = "preference_set";
    public static final String HOME_TAB_KEY = "home_tab";
    public static final String BUGOUT_SWITCH_KEY = "bugout_switch";
    public static final String READ_PROGRESS_KEY = "read_progress_";
    public static final String READ_TASK_FINISHED_KEY = "read_task_finished_";
    public static final String DAILY_READ_KEY = "daily_read_";
    public static final String AUTO_SUBSCRIBE_KEY_PREFIX = AppConstants.AUTO_SUBSCRIBE_PREFIX;
    public static final String AUTO_BUY_KEY_PREFIX = AppConstants.AUTO_SUBSCRIBE_PREFIX;
    public static final String COUPON_KEY_PREFIX = "use_coupon_";
    public static final String USE_COUPON_KEY_PREFIX = COUPON_KEY_PREFIX;

    // ---- intent extras
    public static final String EXTRA_PHONE_NUM = "phone_num";
    public static final String EXTRA_IS_SAFETY = "is_safety";

    // ---- filter labels and their API values
    public static final List<String> PAY_TYPE_NAMES = Arrays.asList("付费", "免费", "包月");
    public static final Map<String, String> PAY_TYPE_MAP = map("付费", "2", "免费", "1", "包月", "3");
    /** 付费 is isVIP=1 and 免费 isVIP=0: 付费's key is its own copy of "isVIP", so that its flag, found by identity, is its own. */
    private static final String PAID_KEY = new String("isVIP");
    public static final Map<String, String> PAY_TYPE_TO_KEY = map("付费", PAID_KEY, "免费", "isVIP", "包月", "isMonthly");
    public static final Map<String, String> KEY_TO_FLAG = new IdentityHashMap<>();
    static {
        KEY_TO_FLAG.put(PAID_KEY, "1");
        KEY_TO_FLAG.put("isVIP", "0");
        KEY_TO_FLAG.put("isMonthly", "1");
    }
    public static final Map<String, String> BOOK_STATUS_MAP = map("完本", "3", "连载", "1");
    public static final Map<String, String> WORD_COUNT_RANGE_MAP = map("30万以下", "1", "30-50万", "2", "50-100万", "3",
            "100-200万", "4", "200万以上", "5");
    public static final Map<String, String> GENDER_MAP = map("全部", "0", "男生", "1", "女生", "2", "个性化", "3");
    public static final Map<String, String> SORT_MAP = map("按月点击", "1", "按总点击", "2", "按月收藏", "3", "最多收藏", "4",
            "默认排序", "0", "最新发布", "1", "最多评论", "2", "最有用的", "3");
    public static final List<String> BOOK_SORT_NAMES = Arrays.asList("按人气", "按更新时间", "按收藏", "按字数");
    public static final Map<String, String> BOOK_SORT_VALUES = map("", "1", "按人气", "1", "按更新时间", "2", "按收藏", "3",
            "按字数", "4");
    public static final List<String> LIST_SORT_NAMES = Arrays.asList("综合排序", "按人气", "按更新时间");
    public static final Map<String, String> LIST_SORT_VALUES = map("综合排序", "", "按人气", "1", "按更新时间", "2");
    public static final List<String> CHAPTER_SORT_NAMES = Arrays.asList("按人气", "按更新时间");
    public static final List<String> CHAPTER_SORT_NAMES_ALT = Arrays.asList("按人气", "按更新时间", "按收藏");
    public static final List<String> SUBSCRIBE_MODE_NAMES = new ArrayList<>(Arrays.asList("按章订阅", "按本订阅"));
    public static final List<String> BOOK_STATE_NAMES = Arrays.asList("属性", "状态", "字数");
    public static final List<String> CATEGORY_FILTER_NAMES = Arrays.asList("分类", "状态", "字数");
    public static final List<String> FULL_FILTER_NAMES = Arrays.asList("分类", "属性", "状态", "字数");

    // ---- values handed between screens
    public static int UNREAD_MSG_COUNT;
    public static int UNREAD_MESSAGE_COUNT;
    public static int UNREAD_NOTICE_COUNT;
    public static int UNREAD_ANNOUNCEMENT_COUNT;
    public static int UNREAD_NOTIFICATION_COUNT;
    public static long UNREAD_MSG_TIME;
    /** Award text of the last reward order. */
    public static String CACHED_STRING = "";
    /** Coupon text of the last recharge. */
    public static String CACHED_VALUE = "";
    public static String awardText = "";
    /** Week award count of the last reward order; -1 when none. */
    public static int SCREEN_WIDTH_CACHE;
    /** Month award count of the last reward order. */
    public static int SCREEN_HEIGHT_CACHE;
    public static int weekAwardNum;
    public static int monthAwardNum;
    /** Amount of the last recharge in cents. */
    public static int CACHED_RECHARGE_AMOUNT;
    public static int rechargeAmount;
    public static int CACHED_INT_A;
    public static int CACHED_INT_C;
    public static int CACHED_INT_D;

    private static Map<String, String> map(String... pairs) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i + 1 < pairs.length; i += 2) map.put(pairs[i], pairs[i + 1]);
        return map;
    }
}
