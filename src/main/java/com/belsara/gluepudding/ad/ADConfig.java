/*
 * Collects ad placement constants: location keys and their readable labels, per-channel app
 * identifiers and credentials, placement ids grouped by location and channel, reward ids, ad type
 * and channel names, and two-element size arrays. It holds no state or logic. Every String and int
 * here is a literal compile-time constant, so Java inlines it into the classes that use it, and a
 * changed value only reaches them once they are recompiled; the size arrays are the exception and
 * are read at run time.
 */
package com.belsara.gluepudding.ad;

public class ADConfig {
    public final static int REQUEST_COUNT = 1;

    /**
     * Location keys are plain strings, so code matching them must compare with equals rather than
     * ==.
     */
    public final static String LOCATION_READ_CONTENT = "location_read_content";
    public final static String LOCATION_VEDIO_SIGN = "location_vedio_sign";
    public final static String LOCATION_VEDIO_READER = "location_vedio_reader";
    public final static String LOCATION_VEDIO_GIFT = "location_vedio_gift";


    public final static String LOCATION_READ_BOOK_END = "location_read_book_end";//阅读结束页
    public final static String LOCATION_HOME_CAROUSEL_FIRST = "location_home_carousel_first";//首页第1个轮播图
    /**
     * The name keeps the SHEFL spelling but the value reads shelf, so searching for the value
     * won't find this name; SHEFL recurs in LOCATION_BOOK_SHEFL_INFO and the SIZE_BOOK_SHEFL_
     * arrays.
     */
    public final static String LOCATION_BOOK_SHEFL = "location_book_shelf";//书架
    public final static String LOCATION_SPLASH = "location_splash";//开屏
    public final static String LOCATION_HOMETAB_DIALOG = "location_hometab_dialog";//书首页、书架等弹窗
    public final static String LOCATION_DIALOG = "location_dialog";//弹窗
    public final static String LOCATION_BOOK_SHELF_SIGN = "location_book_shelf_sign";

    /**
     * Labels pair with location keys by name only, since nothing here links them; read content has
     * both a small and a big label, and the VEDIO, read-book-end, dialog and book-shelf-sign keys
     * have none.
     */
    public final static String LOCATION_READ_CONTNET_SMALL_INFO = "阅读广告-小图";
    public final static String LOCATION_READ_CONTNET_BIG_INFO = "阅读广告-大图";
    public final static String LOCATION_HOME_CAROUSEL_FIRST_INFO = "首页第1个轮播图";
    public final static String LOCATION_BOOK_SHEFL_INFO = "书架";
    public final static String LOCATION_SPLASH_INFO = "开屏";
    public final static String LOCATION_HOMETAB_DIALOG_INFO = "书首页、书架等弹窗";


    // AppID

    public final static String AppID_TOUTIAO = "YOUR_TOUTIAO_APP_ID";
    /**
     * Application identifiers are grouped by channel suffix; the OPPO group adds a key and a
     * secret beside its app id.
     */
    public final static String AppID_GUANGDIANTONG = "YOUR_GUANGDIANTONG_APP_ID";
    public final static String AppID_360 = "YOUR_360_APP_ID";
    public final static String AppID_BAIDU = "YOUR_BAIDU_APP_ID";
    public final static String AppID_MEISHU = "YOUR_MEISHU_APP_ID";
    public final static String AppID_AFP = "";
    public final static String AppID_MJ = "YOUR_MJ_APP_ID";
    public final static String OPPO_APPID = "YOUR_OPPO_APP_ID";
    public final static String OPPO_KEY = "YOUR_OPPO_KEY";
    public final static String OPPO_SECRET = "YOUR_OPPO_SECRET";

    /**
     * The activity is named as a fully qualified string, so renaming or moving that class is not
     * caught by the compiler.
     */
    public final static String JUMP_ACTIVITY = "com.lordalio.module.discover.campaign.GeneralWebViewActivity";


    /**
     * Placement ids follow the pattern ID_<location>_<channel>, and not every channel has an id
     * for every location, so the location and channel pairs that can be served are fixed by which
     * constants exist.
     */
    public final static String ID_SPLASH_TOUTIAO = "801136111";
    public final static String ID_HOME_CAROUSEL_FIRST_TOUTIAO = "901136821";
    public final static String ID_BOOK_SHELF_TOUTIAO = "901136152";
    /**
     * Holds the same value as TOUTIAO_SIGN, so a lookup by id string cannot tell the two apart.
     */
    public final static String ID_BOOK_SHELF_TOUTIAO_VIDEO = "918621377";
    public final static String ID_HOMETAB_DIALOG_TOUTIAO = "901136607";
    public final static String ID_READ_CONTENT_TOUTIAO = "901136106";
    public final static String ID_READ_CONTENT_TOUTIAO_BIG = "901136352";
    public final static String ID_FEED_TOUTIAO = "945068798";

    /**
     * The MJ ids are short numeric strings, one per location, running from 1 to 4; they stay
     * Strings like the other ids, so compare them with equals.
     */
    public final static String ID_SPLASH_MJ = "2";
    public final static String ID_HOME_CAROUSEL_FIRST_MJ = "4";
    public final static String ID_BOOK_SHELF_MJ = "3";
    public final static String ID_READ_CONTENT_MJ = "1";


    public final static String ID_SPLASH_OPPO = "49237";
    public final static String ID_BOOK_SHELF_OPPO = "49242";
    public final static String ID_HOME_CAROUSEL_FIRST_OPPO = "51586";
    public final static String ID_READ_CONTENT_OPPO = "49241";

    public final static String ID_SPLASH_AFP = "166502193";
    public final static String ID_HOME_CAROUSEL_FIRST_AFP = "166500218";
    public final static String ID_BOOK_SHELF_AFP = "180950730";
    public final static String ID_READ_CONTENT_AFP = "181582164";
    public final static String ID_READ_CONTENT_AFP_BIG = "181594159";

    public final static String ID_SPLASH_MEISHU = "1010630";

    public final static String ID_SPLASH_BAIDU = "7651437";
    public final static String ID_HOME_CAROUSEL_FIRST_BAIDU = "";
    public final static String ID_BOOK_SHELF_BAIDU = "";
    public final static String ID_HOMETAB_DIALOG_BAIDU = "";
    public final static String ID_READ_CONTENT_BAIDU = "4105374";
    public final static String ID_READ_CONTENT_BAIDU_BIG = "4151843";
    /**
     * Shares its value with BAIDU_GIFT, BAIDU_SIGN and BAIDU_UNLOCK_CHAPTER, so all four resolve
     * to a single id.
     */
    public final static String ID_BOOK_SHELF_BAIDU_VIDEO = "7650053";
    public final static String ID_FEED_BAIDU = "7657753";
    public final static String ID_FEED_MEISHU = "1010637";

    public final static String ID_SPLASH_GUANGDIANTONG = "6080229808975706";
    public final static String ID_HOME_CAROUSEL_FIRST_GUANGDIANTONG = "2070522818673824";
    public final static String ID_HOMETAB_DIALOG_GUANGDIANTONG = "4080026818574897";
    public final static String ID_READ_CONTENT_GUANGDIANTONG = "8030025878078749";
    public final static String ID_BOOK_SHELF_GUANGDIANTONG = "5040922808375832";

    public final static String ID_READ_CONTENT_360 = "aPkHbVi5up";
    public final static String ID_READ_CONTENT_360_BIG = "uk5RbLsPaN";
    public final static String ID_HOMETAB_DIALOG_360 = "au5758HLJ18";
    public final static String ID_BOOK_SHELF_360 = "aaPwbVNu5r";
    public final static String ID_HOME_CAROUSEL_FIRST_360 = "5FacvLikaB";


    public final static int ID_HOME_CAROUSEL_FIRST_BANNER_INDEX = 1;


    /**
     * Reward ids come in GIFT, SIGN and UNLOCK_CHAPTER triples for three channels; the three BAIDU
     * entries share one value, while the MEISHU and TOUTIAO triples each use three distinct
     * values.
     */
    public final static String BAIDU_GIFT = "7650053";
    public final static String BAIDU_SIGN = "7650053";//签到奖励
    public final static String BAIDU_UNLOCK_CHAPTER = "7650053";//解锁章节


    public final static String MEISHU_GIFT = "1010635";
    public final static String MEISHU_SIGN = "1010634";//签到奖励
    public final static String MEISHU_UNLOCK_CHAPTER = "1010636";//解锁章节


    public final static String TOUTIAO_GIFT = "918621550";
    public final static String TOUTIAO_SIGN = "918621377";//签到奖励
    public final static String TOUTIAO_UNLOCK_CHAPTER = "941462507";//解锁章节




    /**
     * Type and channel constants hold their own names as values, so a printed value reads the same
     * as the constant that produced it.
     */
    public final static String TYPE_SPLASH = "TYPE_SPLASH";
    public final static String TYPE_NATIVE = "TYPE_NATIVE";
    public final static String TYPE_BANNER = "TYPE_BANNER";
    public final static String TYPE_INTERSTITIAL = "TYPE_INTERSTITIAL";
    public final static String TYPE_FEED = "TYPE_FEED";
    public final static String TYPE_VIDEO = "TYPE_VIDEO";
    public final static String TYPE_AUTOSCROLL = "TYPE_AUTOSCROLL";

    /**
     * Of these eleven channel names, CHANNEL_17WAN, CHANNEL_API and CHANNEL_NONE have no AppID or
     * ID_ constants in this class.
     */
    public final static String CHANNEL_TOUTIAO = "CHANNEL_TOUTIAO";
    public final static String CHANNEL_BAIDU = "CHANNEL_BAIDU";
    public final static String CHANNEL_360 = "CHANNEL_360";
    public final static String CHANNEL_MEISHU = "CHANNEL_MEISHU";
    public final static String CHANNEL_GUANGDIANTONG = "CHANNEL_GUANGDIANTONG";
    public final static String CHANNEL_MJ = "CHANNEL_MJ";
    public final static String CHANNEL_17WAN = "CHANNEL_17WAN";
    public final static String CHANNEL_AFP = "CHANNEL_AFP";
    public final static String CHANNEL_OPPO = "CHANNEL_OPPO";
    public final static String CHANNEL_API = "CHANNEL_API";
    public final static String CHANNEL_NONE = "CHANNEL_NONE";


    /**
     * These are int selectors, not arrays; only the read-content location has both a plain and a
     * _BIG size array below.
     */
    public final static int AD_SIZE_SMALL = 0;
    public final static int AD_SIZE_BIG = 1;

    /**
     * Final fixes only the array reference, so writing an element changes the shared array for
     * every reader.
     */
    public final static int[] SIZE_SPLASH = {640, 960};
    public final static int[] SIZE_READ_CONTENT = {300, 300};
    public final static int[] SIZE_READ_CONTENT_BIG = {300, 176};
    public final static int[] SIZE_HOME_CAROUSEL_FIRST = {1080, 270};
    /**
     * Book-shelf sizes differ by channel: TOUTIAO {228, 150} and GUANGDIANTONG {1280, 720} have
     * the first element larger, while 360, AFP and BAIDU share {150, 200}, so choosing the array
     * by channel suffix flips the proportions.
     */
    public final static int[] SIZE_BOOK_SHEFL_TOUTIAO = {228, 150};
    public final static int[] SIZE_BOOK_SHEFL_360 = {150, 200};
    public final static int[] SIZE_BOOK_SHEFL_GUANGDIANTONG = {1280, 720};
    public final static int[] SIZE_BOOK_SHEFL_AFP = {150, 200};
    public final static int[] SIZE_BOOK_SHEFL_BAIDU = {150, 200};

}
