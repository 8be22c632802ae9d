/*
 * Gathers app analytics and sends them to three reporting SDKs: SensorsDataAPI, MobclickAgent and
 * StatService. It also appends JSON lines to local request and read log files. getInstance creates
 * a lazy singleton whose constructor starts the Sensors SDK, records the install event and freezes
 * a map of device properties. Request logs, read logs and StatService events all copy that map in.
 * Most track methods start with Uid and Nickname from UserSession, add fields from the passed
 * object, and hand the JSONObject to sensorsApi.track, fetching the shared SDK instance again
 * first if the field is null. Static helpers reach the singleton through getInstance, so calling
 * them can trigger the whole startup sequence.
 */
package app.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import app.util2.ActivityStackManager;
import app.util2.ChannelUtils;
import app.util2.ChannelUtils2;
import app.util2.DeviceInfo;
import app.util2.FileUtils2;
import app.util2.NetworkUtils;
import app.util2.PreferenceStore;
import app.util2.SignUtils;
import app.util2.UserSession;

import app.reader.config.AppPrefs;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.BookDirectoryList;
import com.ixneren.reader.model.OrderInfoResult;
import com.ixneren.reader.model.base.BookBaseBean;
import com.ixneren.reader.model.statistics.AppDialogEvent;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.model.statistics.LoginStatisticsEvent;
import com.ixneren.reader.model.statistics.ReadLocalBookEvent;
import com.ixneren.reader.model.statistics.SignUpEvent;
import com.ixneren.reader.support.MobileBindedCheckEvent;
import com.ixneren.reader.support.OCPAStatisticsEvent;
import com.ixneren.reader.ui.activity.MainActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;
import com.orhanobut.logger.Logger;
import com.belsara.gluepudding.ad.ADStatisticsMessage;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import test.greenDAO.bean.BookShelf;

/**
 * Holds both the reporting state and the string constants that callers pass as event names, page
 * names and button values. These strings go to the SDKs unchanged, so editing one renames what the
 * reports receive. Several constants share a value, so a received value cannot tell them apart.
 */
public class AnalyticsReporter {
    /**
     * Reported as $lib_version in commonProps; it is typed Object so it can go into that
     * Map<String, Object> directly.
     */
    public static final Object libVersion = "1.0";

    /**
     * A single shared, mutable JSONObject that is also reachable as EMPTY_JSON. Anything put into
     * it through either name is seen by every caller that passes it as event properties.
     */
    public static JSONObject emptyJson = new JSONObject();
    /**
     * Static HashMaps with no locking, shared by every caller. Static fields initialize in textual
     * order, so bookSourceMap and rechargeEventParams receive these same instances. Reassigning
     * sharedMapThree or sharedMapFour later would not move the aliases.
     */
    public static Map<String, String> sharedMapOne = new HashMap<>();
    public static Map<String, String> sharedMapTwo = new HashMap<>();
    public static Map<String, String> sharedMapThree = new HashMap<>();
    public static Map<String, String> sharedMapFour = new HashMap<>();
    public static Map<String, String> sharedMapFive = new HashMap<>();
    /**
     * Start as empty strings rather than null, so readers can call String methods on them before
     * any write.
     */
    public static String sharedStringOne = "";
    public static String sharedStringTwo = "";
    /** The book source (BookID, BookName, Source) that a book's detail screen reports: sharedMapFour. */
    public static Map<String, String> bookSourceMap = sharedMapFour;
    /** The properties of the next recharge event: sharedMapThree. */
    public static Map<String, String> rechargeEventParams = sharedMapThree;
    /** The same empty properties as {@link #emptyJson}. */
    public static JSONObject EMPTY_JSON = emptyJson;
    /** item_type of the last audio item opened. */
    public static String sharedItemType = "";
    /** item_type of the last audio item opened from a six-item row. */
    public String itemType;
    /**
     * Assigned once by getInstance while holding the class lock; every static helper that needs
     * the SDK goes through it.
     */
    public static AnalyticsReporter instance;
    /**
     * Null until the constructor runs. MobclickAgent, NetworkUtils and the Sensors startup all
     * read it, so those paths need the singleton to be constructed first.
     */
    public static Context appContext;
    /**
     * Built once in the constructor and wrapped as unmodifiable. Values such as app version and
     * screen size are captured at that moment and copied unchanged into every request log line,
     * read log line and StatService event.
     */
    public final Map<String, Object> commonProps;
    public String cachedValue;
    /**
     * Holds SensorsDataAPI.sharedInstance(). Each track method calls initSensorsApi again when it
     * is null, and getAnonymousId returns an empty string in that case instead of calling the SDK.
     */
    public SensorsDataAPI sensorsApi;
    /**
     * Read by initSensorsData from inside the constructor. Instance field initializers run before
     * the constructor body, so the value is already set when the SDK is configured.
     */
    public final String ingestUrl = "http://stats.example:8106/sa?project=new_dp&token=YOUR_TOKEN";
    public final String configUrl = "http://stats.example:8106/config/?";
    /**
     * Used by logRequest with the device's default locale and time zone and a 24-hour clock.
     * trackKvEvent creates its own formatter with the same pattern instead of using this field.
     */
    public SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public SensorsDataAPI.DebugMode debugMode = SensorsDataAPI.DebugMode.DEBUG_AND_TRACK;
    /**
     * Splash screen event names. Only the constants used below are read inside this class; the
     * rest are read by callers.
     */
    public static final String EVENT_SPLASH = "splash";
    public static final String EVENT_SPLASH_SKIP = "splashtiaoguo";
    public static final String EVENT_SPLASH_CLICK = "splashdianji";
    public static final String EVENT_SPLASH_AD = "splash_ad";

    /**
     * Name passed to trackInstallation by trackInstall, with the channel name as $utm_source.
     */
    public static final String EVENT_APP_INSTALL = "AppInstall";
    public static final String EVENT_VIEW_BOOKSHELF = "viewBookshelf";
    public static final String EVENT_BOOKDETAIL_ADD_BOOKSHELF = "BOOKDETAIL_ADD_BOOKSHELF";
    public static final String EVENT_BOOKSHELF_READ_BOOK = "BOOKSHELF_READ_BOOK";

    /**
     * Chinese page and button labels. They are sent as property values, so renaming one splits
     * that value in the reports.
     */
    public static final String PAGE_AUTO_READ = "自动阅读";
    public static final String PAGE_SELECT_FONT = "选择字体";
    public static final String PAGE_READ = "阅读页";
    public static final String BTN_EXIT_AUTO_READ = "退出自动阅读";
    public static final String FONT_SYSTEM = "系统字体";
    public static final String FONT_PUHUI = "普惠体";
    public static final String FONT_HANYI_ZHONGSONG = "汉仪中宋";
    public static final String FONT_HANYI_QIHEI = "汉仪旗黑";
    public static final String BTN_READ_ADD_BOOKSHELF = "加入书架";
    public static final String BTN_WRITE_CHAPTER_COMMENT = "写章评";

    public static final String BTN_SEND_GIFT = "送礼物";

    public static final String BTN_POST_CHAPTER_COMMENT = "发章评";
    public static final String BTN_BACK_EXIT = "返回退出";

    public static final String EVENT_SHOW_GIFT_DIALOG_NO_LOGIN = "ShowGiftDialogNoLogin";
    public static final String EVENT_SHOW_GIFT_DIALOG_LOGIN = "ShowGiftDialogLogin";
    /**
     * These three names, together with EVENT_RECHARGE_SUCCESS, are the events for which
     * trackEventValue also posts a MobileBindedCheckEvent after tracking.
     */
    public static final String EVENT_BUY_MONTH_SUCCESS = "BuyMonthSuccess";
    public static final String EVENT_BUY_HORN_SUCCESS = "BuyHornSuccess";
    public static final String EVENT_REWARD_SUCCESS = "DashangSuccess";
    public static final String EVENT_LOGIN_SUCCESS = "LoginSuccess";
    public static final String EVENT_RECHARGE_SUCCESS = "RechargeSuccess";
    public static final String EVENT_NEW_PERSONAL_DIALOG_SHOW = "NewPersonalDialogShow";
    public static final String EVENT_NEW_PERSONAL_DIALOG_CLICK = "NewPersonalDialogClick";
    public static final String EVENT_NEW_PERSONAL_ALL = "NewPersonalAll";
    public static final String EVENT_APP_ACTIVATE = "AppActivate";
    public static final String EVENT_BOOKSHOP_TAGS_CLICK = "BOOKSHOP_TAGS_CLICK";
    public static final String EVENT_USER_GUIDE = "user_guide";
    /**
     * Passed by trackLoginSuccess and trackRegisterSuccess as the Sensors event name in
     * trackLogin.
     */
    public static final String EVENT_LOGIN = "login";
    public static final String EVENT_REGISTER = "register";
    public static final String EVENT_BUTTON_CLICK = "ButtonClick";
    public static final String EVENT_SEARCH_KEY = "SEARCH_KEY";
    public static final String BTN_SEARCH = "sousuo";
    public static final String BTN_CAROUSEL = "lunbo";
    public static final String BTN_CATEGORY = "fenlei";
    public static final String BTN_RANKING = "paihang";
    public static final String BTN_FREE = "mianfei";
    public static final String BTN_MONTHLY = "baoyue";
    public static final String BTN_TOPIC = "zhuanti";
    public static final String BTN_HOT = "remen";
    public static final String BTN_FREE_REFRESH = "mianfeihuanyihuan";
    public static final String BTN_PROMOTION_ONE = "tuiguang1";
    public static final String BTN_MONTHLY_MORE = "baoyuegengduo";
    public static final String BTN_RED_PACKET = "hongbao";
    public static final String BTN_RED_PACKET_COMPLETE = "hongbaowanzheng";
    public static final String BTN_CLICK = "dianji";
    public static final String BTN_CLICK_COMPLETE = "dianjiwanzheng";
    public static final String BTN_MALE_MORE = "nanshenggengduo";
    public static final String BTN_FEMALE_MORE = "nvshenggengduo";
    public static final String BTN_PROMOTION_TWO = "tuiguang2";
    public static final String BTN_FINISHED_MORE = "wanbengengduo";
    /**
     * Equal to BTN_BOOKSHELF, just as TAB_BOOKSTORE equals BTN_BOOKSTORE and TAB_DISCOVER equals
     * BTN_DISCOVER, so a report cannot tell a tab from its button by value.
     */
    public static final String TAB_BOOKSHELF = "shujia";
    public static final String BTN_RECOMMEND_TICKET = "推荐票";
    public static final String BTN_FINISHED_SEVEN = "完本7";
    /**
     * Same text that trackLogin writes for login mode -1. trackLogin uses string literals rather
     * than these LOGIN_TYPE constants, so both must be changed together to keep values aligned.
     */
    public static final String LOGIN_TYPE_ACCOUNT = "Nimbus账号";
    public static final String BTN_PUBLISHED_MORE = "chubangengduo";
    public static final String TAB_BOOKSTORE = "shucheng";
    public static final String BTN_FINISHED_EIGHT = "完本8";
    public static final String BTN_MINE = "wode";
    public static final String TAB_ACTIVITY = "huodong";
    public static final String BTN_START_READING = "kaishiyuedu";
    public static final String BTN_ADD_TO_BOOKSHELF = "jiarushujia";
    public static final String PAGE_BOOK_END = "书末页";
    /**
     * Shares its value with BTN_REWARD, so the book-end reward and the other reward button report
     * identically.
     */
    public static final String BTN_BOOK_END_REWARD = "dashang";
    public static final String BTN_BOOKSHELF = "shujia";
    public static final String BTN_BOOKSHELF_SEARCH = "sousuo";
    public static final String BTN_MENU = "caidan";
    public static final String BTN_SIGNED_IN = "yiqiandao";
    public static final String BTN_GO_SIGN_IN = "quqiandao";
    public static final String BTN_NOTICE = "gonggao";
    public static final String BTN_LAYER_DELETE = "fucengshanchu";
    public static final String BTN_LAYER_REWARD = "fucengdashang";
    public static final String BTN_LAYER_DOWNLOAD = "fucengxiazai";
    public static final String BTN_LAYER_SHARE = "fucengfenxiang";
    public static final String BTN_LAYER_DETAIL = "fucengxiangqing";
    public static final String BTN_SIGN_IN_SEVEN = "qiandao7";
    public static final String BTN_SIGN_IN_FOURTEEN = "qiandao14";
    public static final String BTN_SIGN_IN_TWENTY_ONE = "qiandao21";
    public static final String BTN_FULL_SIGN_IN = "manqian";
    public static final String BTN_SIGN_IN_HUNDRED = "qiandao100";
    public static final String BTN_CLAIM_CLOSE = "lingquguanbi";
    public static final String BTN_DISCOVER = "faxian";
    public static final String BTN_RANKING_LIST = "paihangbang";
    public static final String BTN_DISCOVER_CAROUSEL = "lunbo";
    public static final String BTN_MAIN_PAGE = "zhuye";
    public static final String BTN_SEARCH_ENTRY = "sousuorukou";
    public static final String TAB_DISCOVER = "faxian";
    public static final String BTN_RECHARGE = "chongzhi";
    public static final String TAB_MINE = "wode";
    public static final String BTN_MY_ACCOUNT = "wodezhanghu";
    public static final String BTN_OPEN_MONTHLY = "kaitongbaoyue";
    public static final String BTN_MY_MONTHLY = "wodebaoyue";
    public static final String BTN_HISTORY = "lishi";
    public static final String BTN_SETTINGS = "shezhi";
    public static final String BTN_ACCOUNT_RECHARGE = "zhanghuchongzhi";
    public static final String BTN_VOUCHER_BALANCE = "daijinjuanyue";
    public static final String BTN_RECHARGE_RECORD = "chongzhijilu";
    public static final String BTN_CONSUME_RECORD = "xiaofeijiu";
    public static final String BTN_MY_LOTTERY_TICKET = "wodechoujiangquan";
    public static final String BTN_MY_MAKEUP_CARD = "wodebuqianka";
    public static final String BTN_BOOK_HOME = "shushouye";
    public static final String BTN_AUTHOR_NAME = "zuozheming";
    public static final String BTN_SHARE = "fenxiang";
    public static final String BTN_LATEST_CHAPTER = "zuixinzhangjie";
    public static final String BTN_CATALOG_ENTRY = "mulurukou";
    public static final String BTN_RED_PACKET_RANK = "hongbaobang";
    public static final String BTN_REWARD = "dashang";
    public static final String BTN_WRITE_COMMENT = "xiepinglun";
    public static final String BTN_VIEW_COMMENT = "chakanpinglun";
    public static final String BTN_REFRESH = "huanyihuan";
    public static final String BTN_SWAP = "换一换";
    public static final String BTN_SINGLE_CAROUSEL = "单本轮播";
    public static final String BTN_SINGLE_1K_MORE = "单本1K更多";
    public static final String BTN_SINGLE_500_900_MORE = "单本500-900更多";
    public static final String BTN_SINGLE_100_499_MORE = "单本100-499更多";
    public static final String BTN_SINGLE_100_MORE = "单本100更多";
    public static final String BTN_FILM_MORE = "影视更多";
    public static final String BTN_YOUTH_MORE = "青春更多";
    public static final String BTN_PUBLISH_MORE = "出版更多";
    public static final String BTN_CLASSIC_MORE = "经典更多";
    public static final String PAGE_USER_PERSONA = "用户画像";
    public static final String BTN_BOY = "男生";
    public static final String GENDER_MALE = "男";
    public static final String BTN_GIRL = "女生";
    public static final String GENDER_FEMALE = "女";
    public static final String BTN_SET_LATER = "以后设置";
    public static final String BTN_GIRL_SET_LATER = "女生以后设置";
    public static final String BTN_SET_LATER_MALE = "以后设置男";
    public static final String TAB_DISCOVER_TITLE = "发现";
    public static final String BTN_EDITOR_PICKS = "小编私藏";
    public static final String BTN_TODAY_FREE = "今日免费";
    public static final String BTN_SINGLE_SALE = "单本特卖";
    public static final String BTN_ACTIVITY_CENTER = "活动中心";
    public static final String BTN_GAME_CENTER = "游戏中心";
    public static final String PAGE_CHAPTER_END = "章节末页";
    public static final String PAGE_CHAPTER_BOTTOM = "章节底部";
    public static final String BTN_FIRST_PAY_RECHARGE = "首次付费去充值";
    public static final String BTN_FIRST_PAY_REFUSE = "首次付费拒绝";
    public static final String BTN_TIP = "打赏";
    public static final String BTN_HUNDRED_CHAPTER_REFUSE_TIP = "百章拒绝打赏";
    public static final String BTN_VOICE_READ = "语音朗读";
    public static final String BTN_HUNDRED_CHAPTER_TIP = "百章打赏";
    public static final String BTN_FINISHED_TIP = "完本打赏";
    public static final String BTN_CHAPTER_COMMENT = "章评";
    public static final String BTN_GO_MONTHLY_LIBRARY = "去包月书库";
    public static final String BTN_REPORT = "举报";
    public static final String BTN_MONTHLY_LIBRARY_LINK = "包月书库链接";
    public static final String BTN_PREVIOUS_CHAPTER = "上一章";
    public static final String BTN_ADD_BOOK = "添加书籍";
    public static final String BTN_NEXT_CHAPTER = "下一章";
    public static final String BTN_GOOD_BOOK_RECOMMEND = "好书推荐";
    public static final String BTN_CATALOG = "目录";
    public static final String BTN_EXTRA_STORY = "番外";
    public static final String EVENT_READPAGE_END_REWARD = "READPAGE_END_DASHANG";
    public static final String AD_STATISTICS_FLAG = "AD_STATISTICS_FLAG";
    public static final String BTN_BOOKSTORE = "shucheng";
    public static final String EVENT_ENTER_READ_TOOL = "enterReadTool";
    public static final String EVENT_READ_EXTRA = "readExtra";
    public static final String EVENT_READ_DB_NOVELS = "readDBNovels";
    public static final String EVENT_READ_NOVELS = "readNovels";
    public static final String BTN_DOWNLOAD = "xiazai";
    public static final String PAGE_READ_TOP_MENU = "阅读页顶部菜单";
    public static final String PAGE_READ_BOTTOM_MENU = "阅读页底部菜单";
    public static final String PAGE_READ_SETTINGS = "阅读页设置";
    public static final String BTN_BOOK_CIRCLE = "书圈";
    public static final String BTN_BOOK_FRONT_PAGE = "书首页";
    public static final String BTN_MORE = "更多";
    public static final String BTN_NIGHT = "黑夜";
    public static final String BTN_READER_SETTINGS = "设置";
    public static final String BTN_MENU_DOWNLOAD = "下载";
    public static final String BTN_FOLLOW_SYSTEM = "跟随系统";
    public static final String BTN_SELECT_BACKGROUND = "选背景色";
    public static final String BTN_FONT_SIZE_UP = "加字号";
    public static final String BTN_FONT_SIZE_DOWN = "减字号";
    public static final String BTN_SELECT_FONT = "选择字体";
    public static final String BTN_ANIM_SIMULATION = "仿真翻页";
    public static final String BTN_ANIM_VERTICAL = "上下翻页";
    public static final String BTN_ANIM_COVER = "覆盖翻页";
    public static final String BTN_ANIM_NONE = "无动画";
    public static final String BTN_EYE_PROTECTION = "护眼模式";
    public static final String BTN_AUTO_READ = "自动阅读";
    public static final String BTN_ONE_HAND_MODE = "单手模式";
    public static final String BTN_SLOW_DOWN = "减速";
    public static final String BTN_SPEED_UP = "加速";
    public static final String BTN_END_ADD_BOOKSHELF = "加入书架";
    public static final String BTN_CONTINUE_READING = "继续阅读";
    public static final String EVENT_AD_VIDEO = "AD_Video";
    public static final String PAGE_READING = "阅读页";
    public static final String PAGE_READ_END = "阅读末页";
    public static final String PAGE_BOOKSHELF = "书架页";
    public static final String PAGE_BOOK_FRONT = "书首页";
    public static final String PAGE_SEARCH = "搜索页";
    public static final String PAGE_TASK_CENTER = "任务中心";
    public static final String PAGE_CATEGORY = "分类页";
    public static final String PAGE_AUDIO_DETAIL = "听书详情";
    public static final String PAGE_SEARCH_SUGGEST = "搜索联想";
    public static final String BTN_SEARCH_PROMOTION = "搜索推广";
    public static final String PAGE_SIGN_IN = "签到页";
    public static final String BTN_MAKEUP_SIGN_IN = "补签按钮";
    public static final String BTN_GO_TASK_CENTER = "前往任务中心";
    public static final String BTN_MAKEUP_LOTTERY = "补签抽奖";
    public static final String BTN_CANCEL_MAKEUP = "取消补签";
    public static final String BTN_USE_MAKEUP_CARD = "使用补签卡";
    public static final String BTN_GET_MAKEUP_CARD = "获得补签卡";
    public static final String BTN_KB_MAKEUP = "KB补签";
    public static final String BTN_MAKEUP_RECHARGE = "补签充值";
    public static final String BTN_MAKEUP_CARD_USED = "补签卡使用";
    public static final String TASK_FIRST_LOGIN = "首次登录客户端";
    public static final String TASK_BIND_PHONE = "绑定手机号";
    public static final String TASK_PREFERENCE = "偏好设置";
    public static final String TASK_COLLECT_BOOK = "收藏书籍";
    public static final String TASK_FIRST_RECHARGE = "首次充值";
    public static final String TASK_FIRST_MONTHLY = "首次开通包月";
    public static final String TASK_FIRST_TIP = "首次打赏";
    public static final String PAGE_BOOKSTORE = "书城";
    public static final String BTN_ANNOUNCEMENT = "公告";
    public static final String BTN_FINISHED_ONE = "完本1";
    public static final String BTN_FINISHED_TWO = "完本2";
    public static final String BTN_FINISHED_THREE = "完本3";
    public static final String BTN_FINISHED_FOUR = "完本4";
    public static final String BTN_FINISHED_FIVE = "完本5";
    public static final String BTN_FINISHED_SIX = "完本6";
    public static final String BTN_FINISHED_LIST_MORE = "完本更多";
    public static final String TAB_MINE_TITLE = "我的";
    public static final String BTN_LOTTERY_TICKET_USED = "抽奖券使用";
    public static final String TASK_READ_30_MIN_DO = "阅读30分钟去完成";
    public static final String TASK_READ_30_MIN_CLAIM = "阅读30分钟去领取";
    public static final String TASK_SUBSCRIBE_DO = "订阅付费章节去完成";
    public static final String TASK_SUBSCRIBE_CLAIM = "订阅付费章节领取";
    public static final String TASK_REVIEW_DO = "书评去完成";
    public static final String TASK_REVIEW_CLAIM = "书评去领取";
    public static final String TASK_SIGN_IN_DO = "签到去完成";
    public static final String TASK_SIGN_IN_CLAIM = "签到去领取";
    public static final String TASK_OPEN_APP_CLAIM = "打开app去领取";
    public static final String TASK_DAILY = "每日任务";
    public static final String TASK_WEEKLY = "每周任务";
    public static final String TASK_ACHIEVEMENT = "成就任务";
    /**
     * Exposure and click event names for books, audio items and author notices, defined in pairs.
     */
    public static final String EVENT_SHOW_BOOK = "show_book";
    public static final String EVENT_CLICK_BOOK = "click_book";
    public static final String EVENT_SHOW_AUDIO = "show_audio";
    public static final String EVENT_CLICK_AUDIO = "click_audio";
    public static final String EVENT_SHOW_AUTHOR_NOTICE = "show_author_notice";
    public static final String EVENT_CLICK_AUTHOR_NOTICE = "click_author_notice";
    public static final String LOGIN_TYPE_QQ = "qq";
    public static final String LOGIN_TYPE_WEIBO = "微博";
    public static final String LOGIN_TYPE_PHONE = "手机号";
    public static final String LOGIN_TYPE_DEVICE = "设备账号";
    public static final String LOGIN_TYPE_WECHAT = "微信";
    public static final String LOGIN_TYPE_HUAWEI = "华为";
    /**
     * Dialog and push display or click event names for the different push channels.
     */
    public static final String EVENT_APP_TAB_DIALOG = "AppTabDialog";
    public static final String EVENT_APP_TAB_DIALOG_SHOW = "APP_TAB_DIALOG_SHOW";
    public static final String EVENT_PUSH_SHOW = "PUSH_SHOW";
    public static final String EVENT_JGPUSH_SHOW = "JGPUSH_SHOW";
    public static final String EVENT_JGPUSH_CLICK = "JGPUSH_CLICK";
    public static final String EVENT_PUSH_CLICK = "PUSH_CLICK";
    public static final String EVENT_XIAOMI_PUSH_SHOW = "Xiaomipush_show";
    public static final String EVENT_XIAOMI_PUSH_CLICK = "Xiaomipush_click";
    /**
     * The event name trackPersona always sends.
     */
    public static final String EVENT_APP_PERSONA = "AppPersona";
    public static final String BTN_CLAIM_BIG_GIFT = "领取大额礼物";

    /**
     * Builds the string "35" followed by 13 digits, each digit being the length of one Build field
     * modulo 10. For example, a BRAND of "google" has length 6 and adds the digit 6. The string's
     * hashCode becomes the UUID's high 64 bits, sign-extended from an int, and the serial's
     * hashCode becomes the low bits. Devices with equal field lengths and equal serials therefore
     * get the same result.
     */
    public String generateDeviceId() {
        String id = "35" +
                Build.BOARD.length() % 10 +
                Build.BRAND.length() % 10 +
                Build.CPU_ABI.length() % 10 +
                Build.DEVICE.length() % 10 +
                Build.DISPLAY.length() % 10 +
                Build.HOST.length() % 10 +
                Build.ID.length() % 10 +
                Build.MANUFACTURER.length() % 10 +
                Build.MODEL.length() % 10 +
                Build.PRODUCT.length() % 10 +
                Build.TAGS.length() % 10 +
                Build.TYPE.length() % 10 +
                Build.USER.length() % 10;

        try {
            // Build.SERIAL is read through reflection with a null receiver because it is static. A
            // missing field, a denied access or a null value all throw, and every such exception
            // falls through to the catch.
            String serial = Build.class.getField("SERIAL").get(null).toString();
            return new UUID(id.hashCode(), serial.hashCode()).toString();
        } catch (Exception e) {
            // When the serial cannot be read, the low half falls back to this fixed value, so the
            // result then depends only on the Build field lengths.
            return new UUID(id.hashCode(), -905839116).toString();
        }
    }

    /**
     * Order matters here. appContext is set first because initSensorsData passes it to the SDK.
     * initSensorsApi runs after startWithConfigOptions so that sharedInstance returns the started
     * SDK. Only then is the device map assembled.
     */
    public AnalyticsReporter() {
        // Takes the application object, so ReaderApplication must already be created before the
        // first getInstance call.
        AnalyticsReporter.appContext = ReaderApplication.getInstance();
        initSensorsData();
        // Caches the started SDK instance, which the track methods then use without looking it up
        // on each call.
        initSensorsApi();

        Map<String, Object> deviceInfo = new HashMap<>();
        deviceInfo.put("$lib", "Android");
        deviceInfo.put("$lib_version", libVersion);
        deviceInfo.put("$os", "Android");
        // Build values that are null are replaced with "UNKNOWN" so the map never holds a null for
        // these keys.
        deviceInfo.put("$os_version", Build.VERSION.RELEASE == null ? "UNKNOWN" : Build.VERSION.RELEASE);
        deviceInfo.put("$manufacturer", Build.MANUFACTURER == null ? "UNKNOWN" : Build.MANUFACTURER);
        deviceInfo.put("$model", Build.MODEL == null ? "UNKNOWN" : Build.MODEL);
        // 应用版本信息
        try {
            // If the package lookup fails, the error is only logged and $app_version is simply
            // absent from commonProps.
            PackageManager manager = appContext.getPackageManager();
            PackageInfo packageInfo = manager.getPackageInfo(appContext.getPackageName(), 0);
            deviceInfo.put("$app_version", packageInfo.versionName);
        } catch (Exception e) {
            Logger.e(e, "");
        }
        DisplayMetrics displayMetrics = appContext.getResources().getDisplayMetrics();
        deviceInfo.put("$screen_height", displayMetrics.heightPixels);
        deviceInfo.put("$screen_width", displayMetrics.widthPixels);
        // $device_id is added only when the SDK returns a non-empty identifier; otherwise the key
        // is missing rather than empty.
        String androidId = SensorsDataUtils.getIdentifier(appContext);

        if (!TextUtils.isEmpty(androidId)) {
            deviceInfo.put("$device_id", androidId);
        }

        // A random Guid is generated the first time and stored in PreferenceStore, so it stays the
        // same across launches until that store is cleared.
        String guid = PreferenceStore.getInstance().getString("Guid");

        if (TextUtils.isEmpty(guid)) {
            guid = java.util.UUID.randomUUID().toString();
            PreferenceStore.getInstance().putString("Guid", guid);
        }
        deviceInfo.put("Guid", guid);
        // Reuses the androidId variable for a second identifier stored under "uuid". The SDK
        // identifier was already copied under $device_id, so it is not lost.
        androidId = DeviceInfo.getDeviceId(appContext);
        deviceInfo.put("uuid", androidId);
         deviceInfo.put("brand", Build.BRAND == null ? "UNKNOWN" : Build.BRAND);
        deviceInfo.put("imei", DeviceInfo.getPlaceholderZero(appContext));
         deviceInfo.put("platform", "android");
        // The local map is not kept anywhere else, so after wrapping, the contents of commonProps
        // cannot change.
        commonProps = Collections.unmodifiableMap(deviceInfo);
    }

    /**
     * The first call constructs the singleton, which starts the SDK and tracks the install. That
     * cost falls on whichever thread calls first, and later calls return the same object.
     */
    public static AnalyticsReporter getInstance() {
        synchronized (AnalyticsReporter.class) {
            synchronized (AnalyticsReporter.class) {
                if (instance == null) {
                    instance = new AnalyticsReporter();
                }
            }
        }
        return instance;
    }

    /**
     * Both report methods pass appContext to MobclickAgent, which is set by the time any instance
     * exists.
     */
    public void reportErrorMessage(String errorMessage) {
        MobclickAgent.reportError(appContext, errorMessage);
    }

    public void reportException(Throwable throwable) {
        MobclickAgent.reportError(appContext, throwable);
    }

    /**
     * Configures the SDK with the ingest URL and the AutoTrack event mask, starts it, enables
     * fragment page view tracking and then records the install. The sharedInstance calls must come
     * after startWithConfigOptions.
     */
    public void initSensorsData() {
        SAConfigOptions saConfigOptions = new SAConfigOptions(ingestUrl);
        // 打开自动采集, 并指定追踪哪些 AutoTrack 事件
        saConfigOptions.setAutoTrackEventType(15);
        // SDK logging follows the application's debug flag.
        saConfigOptions.enableLog(ReaderApplication.debugEnabled);
        // 初始化 SDK
        SensorsDataAPI.startWithConfigOptions(appContext, saConfigOptions);

        // Tells the SDK to also auto-track fragment page views, besides activity screens.
        SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();

        // 设置渠道号
        trackInstall(ReaderApplication.getInstance());
    }

    public static void trackCustomEvent(String pageEvent, Map<String, String> eventPropMap) {
    }

    /**
     * Puts the path under "pageName" and names the event "common_view". reportButtonClick uses the
     * same "pageName" key plus "buttonName" under "common_click", so page filters work across
     * both.
     */
    public static void reportPageView(String pagePath) {

        Map<String, String> eventPropMap = new HashMap<>();
        eventPropMap.put("pageName", pagePath);

        trackCustomEvent("common_view", eventPropMap);
    }
   public static void reportButtonClick(String pagePath, String buttonName) {
        Map<String, String> eventPropMap = new HashMap<>();
        eventPropMap.put("buttonName", buttonName);
        eventPropMap.put("pageName", pagePath);

        trackCustomEvent("common_click", eventPropMap);
    }

    /**
     * Records the install event with the channel name as $utm_source. Any exception from the
     * channel lookup or the SDK is logged and swallowed, so startup continues.
     */
    public void trackInstall(Context context) {
        try {
            JSONObject properties = new JSONObject();
            // Uses ChannelUtils2's channel name, the same source logRequest and trackKvEvent use
            // for "Channel".
            properties.put("$utm_source", ChannelUtils2.getChannelName(context));
            SensorsDataAPI.sharedInstance(context).trackInstallation(EVENT_APP_INSTALL, properties);
        } catch (Exception e) {
            Logger.e(e, "");
        }
    }

    /**
     * Registers properties that the Sensors SDK attaches to every later event from this instance.
     * It must be called again after login or logout for Uid and Nickname to follow the session.
     */
    public void registerSuperProps() {
        try {
            JSONObject superProps = new JSONObject();
            // The user id is turned into a String through concatenation, so Uid is sent as text
            // here, while logBookRead stores it as a number.
            superProps.put("Uid", UserSession.getInstance().getUserId() + "");
            superProps.put("client_type", "1");
            superProps.put("cps_source", ChannelUtils.getChannelCode());
            superProps.put("cps_opid", ChannelUtils2.getChannelName(ReaderApplication.getInstance()));
            superProps.put("mac_address", SignUtils.sign(DeviceInfo.getMacAddress(ReaderApplication.getInstance())));
            superProps.put("Nickname", UserSession.getInstance().getNickname());
            superProps.put("platform","android");

            // Reports the time saved by the previous call, or 0 if none was saved, and then saves
            // the current time. The first call therefore reports 0, and the second reports the
            // first call's timestamp. The save happens before registerSuperProperties, so a
            // failure there still moves the stored time forward.
            superProps.put("last_open_time", PreferenceStore.getInstance().getLong("last_open_time", 0L));
            PreferenceStore.getInstance().putLong("last_open_time", System.currentTimeMillis());

            // An exception anywhere above is caught and logged, so no super properties are
            // registered on failure.
            SensorsDataAPI.sharedInstance().registerSuperProperties(superProps);
        } catch (Exception e) {
            Logger.e(e, "");
        }
    }

    /**
     * Writes one JSON line per request to the request log file, holding time, commonProps,
     * network, channel, token, URL and resolved IP. A JSON failure while building the first part
     * returns without writing anything. Later failures drop only the affected field.
     */
    public void logRequest(Request request, String body) {
        JSONObject properties = new JSONObject();
        try {
            // A formatted text timestamp, unlike logBookRead, which stores epoch milliseconds.
            properties.put("time", timeFormat.format(System.currentTimeMillis()));

            for (Map.Entry<String, Object> entry : commonProps.entrySet()) {
                properties.put(entry.getKey(), entry.getValue());
            }

            String networkType = NetworkUtils.getNetworkType(appContext);
            // $wifi is true only when NetworkUtils returns exactly "NETWORK_WIFI".
            properties.put("$wifi", networkType.equals("NETWORK_WIFI"));
            properties.put("$network_type", networkType);
            properties.put("Channel", ChannelUtils2.getChannelName(appContext));

        } catch (JSONException e) {
            Logger.e(e, "");
            return;
        }


        // Gson throws on a body that is not valid JSON and returns null for a null body. In both
        // cases no token is added.
        try {
            BaseBean baseBean = new Gson().fromJson(body, BaseBean.class);
            if (baseBean != null) {
                // Concatenation turns a missing accessToken into the text "null" rather than
                // leaving out the key.
                properties.put("token", "" + baseBean.accessToken);
            }
        } catch (Exception e) {
            // a body that is not a BaseBean is logged without a token
        }

        try {
            properties.put("url", request.url().toString());

            // The DNS lookup is blocking network I/O. Android rejects it on the main thread, so
            // this method must be called from a background thread. An unresolvable host only omits
            // "ip".
            try {
                String urlHost = request.url().url().getHost();
                String ip = InetAddress.getByName(urlHost).getHostAddress();
                properties.put("ip", ip);
            } catch (UnknownHostException e) {
                Logger.e(e, "");
            }

            // Appends to the file, so each call adds exactly one newline-terminated JSON object;
            // buildEventLogJson relies on the same line format for the event log.
            FileUtils2.writeFile(FileUtils2.getRequestLogFile().getAbsolutePath(), properties.toString() + "\n", true);
        } catch (JSONException e) {
            Logger.e(e, "");
        }
    }

    /**
     * Returns an empty string instead of null before the SDK instance is cached.
     */
    public String getAnonymousId() {
        if (sensorsApi != null) {
            return sensorsApi.getAnonymousId();
        }
        return "";
    }

    /**
     * Turns the event log file into {"eventInfoList":[...]} with one entry per line that parses to
     * a JSON object. For lines {"a":1} and [1], the result is {"eventInfoList":[{"a":1}]}. Arrays
     * and primitives are dropped, and malformed lines are printed and skipped.
     */
    public static String buildEventLogJson() {
        File logFile = FileUtils2.getEventLogFile();
        // Reads the whole file in one piece, with its length cast to int.
        String logJson = FileUtils2.readFile(logFile, 0, (int) logFile.length());

        JsonObject logRoot = new JsonObject();
        JsonArray eventArray = new JsonArray();
        logRoot.add("eventInfoList", eventArray);

        // Lines are split on "\n" only, so one object must never span several lines.
        for (String logLine : logJson.split("\n")) {
            try {
                JsonElement element = new JsonParser().parse(logLine);
                // A JsonNull, which is what an empty line yields, is not a JsonObject, so blank
                // lines add nothing.
                if (element instanceof JsonObject) {
                    JsonObject jsonObject = (JsonObject) element;
                    eventArray.add(jsonObject);
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return logRoot.toString();
    }

    /**
     * Called from the constructor and again by the track methods whenever sensorsApi is null.
     */
    public void initSensorsApi() {
        sensorsApi = SensorsDataAPI.sharedInstance();
    }

    /**
     * Always starts with Uid, as a string, and Nickname, then adds fields for the first instanceof
     * branch that matches. A null or any other type keeps just those two. A JSONException stops
     * further fields, but the properties added so far are still returned.
     */
    public JSONObject buildEventProperties(Object object) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("Uid", UserSession.getInstance().getUserId() + "");
            properties.put("Nickname", UserSession.getInstance().getNickname());
            // Books with a bookId of 0 or less are treated as local files; a positive id means an
            // online book.
            if (object instanceof BookDirectoryList.DataBean) {
                BookDirectoryList.DataBean book = (BookDirectoryList.DataBean) object;

                // For a local book, bookName serves both as the display name and as the file path.
                // File.length returns 0 when no such file exists, so novelSize is then 0.
                if (book.bookId <= 0) {
                    if (!TextUtils.isEmpty(book.bookName)) {
                        properties.put("novelName", book.bookName);
                    }
                    properties.put("novelDocType", "local");
                    // novelName is set only when bookName is non-empty, but the File is built from
                    // bookName either way.
                    File localBook = new File(book.bookName);
                    properties.put("novelSize", localBook.length());
                } else {
                    // Here novelFirstType comes from the channel and novelSecondType from the
                    // category. logBookRead shifts these one level down, using the class as the
                    // first type.
                    properties.put("novelID", book.bookId);
                    properties.put("novelName", book.bookName);
                    properties.put("novelFirstType", book.getBookChannel().getName());
                    properties.put("novelSecondType", book.getBookCategory().getName());
                    // isChoice is checked first. For example, choice id 0 with VIP id 1 gives
                    // "包月", and both ids other than 1 give "免费".
                    properties.put("novelPayType", book.getIsChoice().id == 1 ? "精品" : book.getIsVIP().id == 1 ? "包月" : "免费");

                    properties.put("novelDocType", "online");
                    properties.put("authorByname", book.authorPenName);
                    properties.put("novelSize", 0);
                }
                AppPrefs appPrefs = AppPrefs.getInstance();
                properties.put("readerFont", appPrefs.getReadFontTypeface());
                // The numbers are the defaults passed to AppPrefs when nothing is stored. readerBg
                // and readerMode read the same scene setting.
                properties.put("readerAnim", appPrefs.getReadPagerAnim(34));
                properties.put("readerBg", appPrefs.getReaderSceneMode(69633));
                // readerMode is "night" only when the scene mode equals 69634; every other value,
                // including the default, counts as "day".
                properties.put("readerMode", appPrefs.getReaderSceneMode(69633) == 69634 ? "night" : "day");
                properties.put("readerFontSize", appPrefs.getFontSize(20));
            } else if (object instanceof Chapter) {
                Chapter chapter = (Chapter) object;
                properties.put("novelID", Long.parseLong(chapter.getBookId()));
                properties.put("chapterId", Long.parseLong(chapter.getChapterId()));
                properties.put("novelName", chapter.getBookName());
                properties.put("novelFirstType", chapter.getFirstCategory());
                properties.put("novelSecondType", chapter.getSecondCategory());
                properties.put("novelPayType", chapter.getPayType());
                properties.put("chapterPayType", chapter.isPaid() ? "Y" : "N");
                properties.put("chapterPrice", chapter.getPrice());
                AppPrefs appPrefs = AppPrefs.getInstance();
                properties.put("readerFont", appPrefs.getReadFontTypeface());
                properties.put("readerAnim", appPrefs.getReadPagerAnim(34));
                properties.put("readerBg", appPrefs.getReaderSceneMode(69633));
                properties.put("readerMode", appPrefs.getReaderSceneMode(69633) == 69634 ? "night" : "day");
                properties.put("readerFontSize", appPrefs.getFontSize(20));
            } else if (object instanceof ButtonClickEvent) {
                ButtonClickEvent buttonClick = (ButtonClickEvent) object;
                properties.put("FromPage", buttonClick.mFromPage);
                properties.put("BtnName", buttonClick.mBtnName);
            } else if (object instanceof ReadLocalBookEvent) {
                ReadLocalBookEvent readLocalBookEvent = (ReadLocalBookEvent) object;

                properties.put("novelDocType", "local");

                properties.put("novelSize", readLocalBookEvent.mNovelSize);
                properties.put("fileName", readLocalBookEvent.mFileName);
            } else if (object instanceof SignUpEvent) {
                SignUpEvent signUpEvent = (SignUpEvent) object;
                properties.put("phone", signUpEvent.phone);
            } else if (object instanceof LoginStatisticsEvent) {
                LoginStatisticsEvent loginStatisticsEvent = (LoginStatisticsEvent) object;
                properties.put("loginType", loginStatisticsEvent.loginType);
            } else if (object instanceof BookShelf) {
                BookShelf bookShelf = (BookShelf) object;
                properties.put("novelID", bookShelf.getBookid());
                properties.put("novelName", bookShelf.getBookname());
                properties.put("authorByname", bookShelf.getAuthor());
                properties.put("novelFirstType", bookShelf.getCategory1_name());
                properties.put("novelSecondType", bookShelf.getCategory2_name());
                properties.put("collectSource", bookShelf.getComefrom());
            } else if (object instanceof JsonObject) {
                JsonObject jsonObject = (JsonObject) object;
                for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
                    String key = entry.getKey();
                    // Three keys, matched case-insensitively, get fixed spellings, and every other
                    // key is lowercased. For example, "SOURCEBOOKID" becomes "SourceBookID" and
                    // "BookName" becomes "bookname". Keys that collide after lowercasing overwrite
                    // each other, and the later entry wins.
                    if ("sourcebookid".equalsIgnoreCase(key)) {
                        key = "SourceBookID";
                    } else if ("sourcebookname".equalsIgnoreCase(key)) {
                        key = "SourceBookName";
                    } else if ("pushcontent".equalsIgnoreCase(key)) {
                        key = "PushContent";
                    } else {
                        key = key.toLowerCase();
                    }

                    // The instanceof test already excludes null, so the null check only repeats
                    // it.
                    if (entry.getValue() != null && entry.getValue() instanceof JsonPrimitive) {
                        if (((JsonPrimitive) entry.getValue()).isString()) {
                            properties.put(key, ((JsonPrimitive) entry.getValue()).getAsString());
                        } else if (((JsonPrimitive) entry.getValue()).isBoolean()) {
                            properties.put(key, ((JsonPrimitive) entry.getValue()).getAsBoolean());
                        } else if (((JsonPrimitive) entry.getValue()).isNumber()) {
                            properties.put(key, ((JsonPrimitive) entry.getValue()).getAsNumber());
                        }
                    }
                }
            }
        } catch (JSONException e) {
            Logger.e(e, "");
        }

        return properties;
    }

    /**
     * Sends an ad event with the date and the ad's vendor, position and request, click and show
     * fields. Unlike most other events it carries no Uid or Nickname.
     */
    public void trackAdEvent(String eventName, ADStatisticsMessage ADStatisticsMessage) {
        if (sensorsApi == null) {
            initSensorsApi();
        }

        try {
            JSONObject properties = new JSONObject();
            // Stores a Date object, not a formatted string, as EventDate.
            properties.put("EventDate", new Date());

            properties.put("ad_channel", ADStatisticsMessage.getAd_vendor_id());
            properties.put("ad_channel_info", ADStatisticsMessage.getAd_vendor_info());
            properties.put("ad_position", ADStatisticsMessage.getAd_position());
            properties.put("ad_position_info", ADStatisticsMessage.getAd_position_info());
            properties.put("ad_request", ADStatisticsMessage.getAd_request());
            properties.put("ad_click", ADStatisticsMessage.getAd_click());
            properties.put("ad_show", ADStatisticsMessage.getAd_show());
            sensorsApi.track(eventName, properties);
        } catch (JSONException e) {
            Logger.e(e, "");
        }
    }

    /**
     * Dialog events take Platform and Channel from the event object rather than from
     * ChannelUtils2.
     */
    public void trackDialogEvent(String eventName, AppDialogEvent appDialogEvent) {
        if (sensorsApi == null) {
            initSensorsApi();
        }
        try {
            JSONObject properties = new JSONObject();
            properties.put("Uid", UserSession.getInstance().getUserId() + "");
            properties.put("Nickname", UserSession.getInstance().getNickname());
            properties.put("Platform", appDialogEvent.Platform);
            properties.put("Channel", appDialogEvent.Channel);

            properties.put("dialogId", appDialogEvent.dialogId);
            properties.put("fromDialog", appDialogEvent.fromDialog);
            properties.put("dialogButtonName",appDialogEvent.dialogButtonName);
            properties.put("title",appDialogEvent.title);
            sensorsApi.track(eventName, properties);
        } catch (JSONException e) {
            Logger.e(e, "");
        }
    }

    // Appends one line describing the opened book to the local read log file.
    public void logBookRead(Activity activity, BookBaseBean book) {
        // Nothing is sent to an SDK here; the line only goes to the read log file. A JSONException
        // leaves the line unwritten.
        JSONObject properties = new JSONObject();
        try {
            properties.put("$screen_name", activity.getClass().getCanonicalName());
            // Epoch milliseconds, whereas logRequest writes formatted text under the same "time"
            // key.
            properties.put("time", System.currentTimeMillis());
            for (Map.Entry<String, Object> entry : commonProps.entrySet()) {
                properties.put(entry.getKey(), entry.getValue());
            }
            String networkType = NetworkUtils.getNetworkType(appContext);
            properties.put("$wifi", networkType.equals("NETWORK_WIFI"));
            properties.put("$network_type", networkType);
            // Uid is put as a number here, not as a string as in the Sensors events.
            properties.put("Uid", UserSession.getInstance().getUserId());
            properties.put("Nickname", TextUtils.isEmpty(UserSession.getInstance().getNickname()) ? "匿名" : UserSession.getInstance().getNickname());
            properties.put("Channel", ChannelUtils2.getChannelName(appContext));
            properties.put("novelID", book.bookId);
            properties.put("novelName", book.bookName);
            // Uses three category levels — class, channel and category — where
            // buildEventProperties uses only channel and category.
            properties.put("novelFirstType", book.getBookClass().getName());
            properties.put("novelSecondType", book.getBookChannel().getName());
            properties.put("novelThirdType", book.getBookCategory().getName());
            properties.put("novelPayType", book.getIsVIP().id);
            properties.put("chapterID", "");
            properties.put("chapterName", "");
            properties.put("authorByname", book.authorPenName);
            // The cps fields are written only for a user id above 0; otherwise they are absent.
            if (UserSession.getInstance().getUserId() > 0) {
                properties.put("cps_source", UserSession.getInstance().getCpsSource());
                properties.put("cps_opid", UserSession.getInstance().getCpsOpid());
            }
            FileUtils2.writeFile(FileUtils2.getReadLogFile().getAbsolutePath(), properties.toString() + "\n", true);
        } catch (JSONException e) {
            Logger.e(e, "");
        }
    }

    /**
     * String values go under EventValueString and every other value under EventValue.
     * trackSimpleEvent's Integer 1, for example, becomes EventValue 1. A JSONException before
     * track skips both the event and the EventBus post.
     */
    public void trackEventValue(String eventName, Object valueObj) {
        if (sensorsApi == null) {
            initSensorsApi();
        }

        try {
            JSONObject properties = new JSONObject();
            properties.put("Uid", UserSession.getInstance().getUserId() + "");
            properties.put("Nickname", UserSession.getInstance().getNickname());
            // A null value is not a String, so it is put under EventValue, and JSONObject.put with
            // null removes that key.
            if (valueObj instanceof String) {
                properties.put("EventValueString", valueObj);
            } else {
                properties.put("EventValue", valueObj);
            }
            properties.put("EventDate", new Date());
            sensorsApi.track(eventName, properties);
            // The check runs only after the event is tracked, so the post follows the Sensors
            // call.
            if (EVENT_RECHARGE_SUCCESS.equals(eventName)||EVENT_REWARD_SUCCESS.equals(eventName) || EVENT_BUY_MONTH_SUCCESS.equals(eventName)) {
                EventBus.getDefault().post(new MobileBindedCheckEvent());
            }
        } catch (JSONException e) {
            Logger.e(e, "");
        }
    }

    /**
     * Counts an occurrence: value 1 under EventValue, plus Uid, Nickname and date.
     */
    public void trackSimpleEvent(String eventName) {
        trackEventValue(eventName, 1);
    }

    /**
     * Sends a manual screen event under the SDK's preset page view name, with only $screen_name.
     */
    public void trackScreen(String screenName) {
        if (sensorsApi == null) {
            initSensorsApi();
        }

        try {
            JSONObject properties = new JSONObject();
            properties.put("$screen_name", screenName);
            // The same event name the SDK uses for its automatic page views, so manual and
            // automatic views are counted together.
            sensorsApi.track("$AppViewScreen", properties);
        } catch (JSONException e) {
            Logger.e(e, "");
        }
    }

    /**
     * Sends the given object as is; any exception, including from the SDK, is logged.
     */
    public void trackJsonEvent(String eventName, JSONObject eventValue) {
        if (sensorsApi == null) {
            initSensorsApi();
        }
        try {
            sensorsApi.track(eventName, eventValue);
        } catch (Exception e) {
            Logger.e(e, "");
        }
    }

    /**
     * Catches every exception, so a failure inside buildEventProperties, such as an id parse,
     * drops the event silently.
     */
    public void trackEvent(String eventName, Object object) {
        if (sensorsApi == null) {
            initSensorsApi();
        }
        try {
            sensorsApi.track(eventName, buildEventProperties(object));
        } catch (Exception e) {
            Logger.e(e, "");
        }
    }

    /**
     * Task events carry the task id and the cid as given.
     */
    public void trackTaskEvent(String eventName, String taskID, String cid){
        if (sensorsApi == null) {
            initSensorsApi();
        }

        try {
            JSONObject properties = new JSONObject();
            properties.put("Uid", UserSession.getInstance().getUserId() + "");
            properties.put("Nickname", UserSession.getInstance().getNickname());
            properties.put("taskid", taskID);
            properties.put("cid",cid);
            properties.put("EventDate", new Date());
            sensorsApi.track(eventName, properties);
        } catch (JSONException e) {
            Logger.e(e, "");
        }
    }
    /**
     * Clears FIRST_BOOT, sends the "__login" event with the user id, sends the Sensors login event
     * with the login type, then posts an OCPAStatisticsEvent with code 101. Registration uses code
     * 1 instead.
     */
    public void trackLoginSuccess() {
        // Stored before any tracking, so it is already false even if a later step fails.
        PreferenceStore.getInstance().putBoolean("FIRST_BOOT", false);
        Map kvProps = new HashMap<>();
        kvProps.put("userid", UserSession.getInstance().getUserId());
        MobclickAgent.onEvent(appContext, "__login", kvProps);

        trackLogin(EVENT_LOGIN);

        // With MainActivity on the stack, a normal post reaches the subscribers already
        // registered. Otherwise the post is sticky, so a subscriber registered later still
        // receives it.
        Activity mainActivity = ActivityStackManager.getInstance().getActivity(MainActivity.class);
        if (mainActivity != null) {
            EventBus.getDefault().post(new OCPAStatisticsEvent(101));
        } else {
            EventBus.getDefault().postSticky(new OCPAStatisticsEvent(101));
        }
    }

    /**
     * Same steps as trackLoginSuccess, except that the Umeng event is sent before FIRST_BOOT is
     * cleared, and the statistics code is 1.
     */
    public void trackRegisterSuccess() {
        Map kvProps = new HashMap<>();
        kvProps.put("userid", UserSession.getInstance().getUserId());

        MobclickAgent.onEvent(appContext, "__register", kvProps);
        PreferenceStore.getInstance().putBoolean("FIRST_BOOT", false);
        trackLogin(EVENT_REGISTER);
        Activity mainActivity = ActivityStackManager.getInstance().getActivity(MainActivity.class);
        if (mainActivity != null) {
            EventBus.getDefault().post(new OCPAStatisticsEvent(1));
        } else {
            EventBus.getDefault().postSticky(new OCPAStatisticsEvent(1));
        }
    }

    /**
     * Maps the stored login mode to its label. For example, 2 gives "微信" and -2 gives "手机号". Any
     * other code leaves loginType empty, and the event is still sent.
     */
    public void trackLogin(String type) {

        // login mode code stored under LOGIN_TYPE
        int loginMode = PreferenceStore.getInstance().getInt("LOGIN_TYPE");
        String loginType = "";
        // These literals must match the LOGIN_TYPE constants above.
        switch (loginMode) {
            case -3:
                loginType = "设备账号";
                break;
            case -2:
                loginType = "手机号";
                break;
            case -1:
                loginType = "Nimbus账号";
                break;
            case 1:
                loginType = "qq";
                break;
            case 2:
                loginType = "微信";
                break;
            case 3:
                loginType = "微博";
                break;
            case 6:
                loginType = "华为";
                break;
        }
        // Goes through buildEventProperties, whose LoginStatisticsEvent branch adds loginType to
        // Uid and Nickname.
        trackEvent(type, new LoginStatisticsEvent(loginType));
    }

    /**
     * Sends the persona event with fixed Platform "Android", plus the gender and favorite passed
     * in.
     */
    public void trackPersona(Context context, String strFavorite, String gender) {
        if (sensorsApi == null) {
            initSensorsApi();
        }
        try {
            JSONObject properties = new JSONObject();
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            properties.put("Platform", "Android");
            // The channel comes from the manifest meta-data CHANNEL_NAME here, not from
            // ChannelUtils2 as in the other events.
            properties.put("Channel", appInfo.metaData.getString("CHANNEL_NAME"));
            properties.put("Sex", gender);
            properties.put("Favorite", strFavorite);
            sensorsApi.track(EVENT_APP_PERSONA, properties);
        } catch (JSONException e) {
            Logger.e(e, "");
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(e, "");
        }
    }

    /**
     * Does nothing unless the application reports StatService as initialized. Otherwise it adds
     * fields to the caller's Properties object, which is changed in place, and sends it.
     */
    public void trackKvEvent(String eventCode, Properties extProp) {
        if (ReaderApplication.getInstance().isStatInitialized()) {

            // commonProps values become strings through concatenation. The fixed keys set after
            // this line win when a key collides.
            for (Map.Entry<String, Object> entry : commonProps.entrySet()) {
                extProp.setProperty(entry.getKey(), entry.getValue() + "");
            }

            // A new formatter is created on each call instead of sharing the instance field.
            SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            extProp.setProperty("channel", ChannelUtils2.getChannelName(ReaderApplication.getInstance()));
            // uid carries the old user id and cid carries the current one.
            extProp.setProperty("uid", UserSession.getInstance().getOldUid() + "");
            extProp.setProperty("cid", UserSession.getInstance().getUserId() + "");
            extProp.setProperty("logtime", timeFormat.format(new Date()));
            StatService.trackCustomKVEvent(appContext, eventCode, extProp);

        }
    }

    /**
     * Returns without reporting when the result or its data is null. Order number and amount are
     * sent as strings.
     */
    public void trackPaymentSubmit(OrderInfoResult orderInfoResult) {
        if (orderInfoResult == null
                || orderInfoResult.data == null) {
            return;
        }

        Map kvProps = new HashMap<>();
        kvProps.put("userid", UserSession.getInstance().getUserId());
        kvProps.put("orderid", orderInfoResult.data.out_trade_no + "");
        // A null subject is replaced with a fixed placeholder text so the item key is always
        // present.
        kvProps.put("item", orderInfoResult.data.subject != null ? orderInfoResult.data.subject : "空参数");
        kvProps.put("amount", orderInfoResult.data.total_amount + "");
        MobclickAgent.onEvent(appContext, "__submit_payment", kvProps);
    }

    /**
     * Same payload as trackPaymentSubmit, under "__finish_payment".
     */
    public void trackPaymentFinish(OrderInfoResult orderInfoResult) {
        if (orderInfoResult == null
                || orderInfoResult.data == null) {
            return;
        }

        Map kvProps = new HashMap<>();
        kvProps.put("userid", UserSession.getInstance().getUserId());
        kvProps.put("orderid", orderInfoResult.data.out_trade_no + "");
        kvProps.put("item", orderInfoResult.data.subject != null ? orderInfoResult.data.subject : "空参数");
        kvProps.put("amount", orderInfoResult.data.total_amount + "");
        MobclickAgent.onEvent(appContext, "__finish_payment", kvProps);
    }


    /** Tracks {@code eventName} with the given action. */
    public static void reportEvent(String eventName, String action) {
        // If putting the action fails, the event is still sent with whatever the object holds.
        JSONObject properties = new JSONObject();
        try {
            properties.put("action", action);
        } catch (JSONException e) {
            Logger.e(e, "");
        }
        // Goes through getInstance, so the first call here may construct the singleton and start
        // the SDK.
        getInstance().trackJsonEvent(eventName, properties);
    }

    /** Tracks {@code eventName} with the properties of a Gson object. */
    public void reportEvent(String eventName, com.google.gson.JsonObject properties) {
        // Converts the Gson object by serializing it to text and parsing it into an org.json
        // object.
        try {
            trackJsonEvent(eventName, new JSONObject(properties.toString()));
        } catch (JSONException e) {
            Logger.e(e, "");
        }
    }

    /** Same as {@link #trackKvEvent}. */
    public void track(String eventCode, Properties properties) {
        trackKvEvent(eventCode, properties);
    }

    /** Logs the opening of a book's detail screen, as {@link #logBookRead} does. */
    public void trackBookView(Activity activity, BookBaseBean book) {
        // Writes only the local read log; no SDK event is sent.
        logBookRead(activity, book);
    }
}
