/*
 * App-wide constants and a few mutable flags shared by the reader: feature switches, charging
 * modes, SharedPreferences keys, Intent extra keys and actions, refresh timings and Handler
 * message codes, reading colour modes, menu labels and book type tags. Fields without final can be
 * changed at run time, and every class reading them sees the same value. The two static methods
 * send a Umeng analytics event keyed by a book ID, using the action names defined here as the
 * event IDs.
 */
package com.ixneren.reader.common;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * 常量配置文件：跟产品系统强相关的常量数据
 */
public class KConstants {

	public static final String ClassifyStr = "Classify";
	public static final String PreciseStr = "Precise";
	public static final String RankingStr = "Ranking";
	public static final String VoiceStr = "Voice";

	/**
	 * Feature switches that are final, so checks on them are fixed when the app is built.
	 */
	public static final boolean isSinglePayed=true;
	public static final boolean isIntroductionFirst = false;// 首页打开:true
															// -->书籍介绍,false-->书架
	public static final boolean isSingleBook = false;// 是否免费试读
	private static boolean isOrdered = false;

	/******************************************** 分享 *******************************************************/
	public static boolean isSendSuccess = false;// 是否已经分享

	/************************************** 充值模式 联网FREE_MODE 本地NORMAL_MODE 手机扫码DEBUG_MODE **********************************/
	public static int FREE_MODE = 0;
	/**
	 * The three charging modes are plain ints that CHARGING_MODE is compared against; they are not
	 * final, so changing one at run time changes what the comparison means.
	 */
	public static int NORMAL_MODE = 1;
	public static int DEBUG_MODE = 2;


	/**
	 * Starts as NORMAL_MODE (1); it is not final, so other code can switch the mode while the app
	 * runs.
	 */
	public static int CHARGING_MODE = NORMAL_MODE;// 充值模式

	/************************************** SharedPreferences ************************************/
	public static final String MODEL_KEY = "model";// 阅读环境模式
	/**
	 * Name of the SharedPreferences file for reading settings; the keys below are stored inside
	 * that file.
	 */
	public static final String READ_SETTING_PREFERENCES_KEY = "read_setting";// 阅读设置文件表名
	public static final String READ_SETTING_MODEL_KEY = "read_setting_model";// 阅读模式
	public static String READ_SETTING_FONT_KEY = "read_setting_fontsize";// 字体大小
	public static String READ_SETTING_VOLUME_KEY = "read_setting_volume";// 音量键控制翻页
	/**
	 * Holds a stored value for screen orientation, while the next constant is the key it is stored
	 * under.
	 */
	public static String READ_SETTING_ORIENTATION3 = "portrait1";// 屏幕方向
	public static String READ_SETTING_ORIENTATION_KEY = "read_setting_orientation1";// 屏幕方向
	public static String READ_SETTING_BRIGHTNESS_KEY = "read_setting_brightness";// 亮度
	/**
	 * Run-time copies of the volume-key and auto-orientation settings, both on by default.
	 */
	public static boolean isVolume = true;// 是否开启音量键翻页
	public static boolean isAutoOrientation = true;// 是否自动更新屏幕方向

	public static String FILE_LENGTH = "fileLength";//文件长度
	public static String BUY_BOOK_RECORD = "BUY_BOOK_RECORD";//购买记录
	
	/************************************** 是否只能试读 ************************************/
	public static boolean ONLY_PROBATION = false;
	
	/************************************** 发送跳转到该页面的Intent Action ************************************/
	public static String Send_Pad_Start = "Send_Pad_Start";// 设置启动模式为平板
	public static String Send_Mobil_Start = "Send_Mobil_Start";// 设置启动模式为手机
	
	public static String Charge_Book="Charge_Book";//购买书本
	public static String Download_Book="Download_Book";//下载书
	public static String ADMOB_APPID="YOUR_ADMOB_APPID";//ADMOB广告
	public static boolean SHOW_ADMOB_INFOPAGE=false;
	public static boolean SHOW_ADMOB_READPAGE=false;
	/************************************** 更新界面用 ************************************/
	public static final long FRESH_BOOKSHELF_5 = 60000 * 5;// 延时五分钟
	/**
	 * Five minutes times 12: 300,000 ms becomes 3,600,000 ms.
	 */
	public static final long FRESH_BOOKSHELF_60 = FRESH_BOOKSHELF_5 * 12;// 一小时
	/**
	 * One hour times 2, so 7,200,000 ms.
	 */
	public static final long FRESH_BOOKSHELF_120 = FRESH_BOOKSHELF_60 * 2;// 两小时
	public static String FRESH_RESTART_STATE = "";
	public static String CHAPTER_SELECTED = "selectedChapter";// 选中第几章节
	public static String CHAPTERNAME = "chapterName";// 章节名
	public static String VOLOUME_NEW = "newVolume";// 新卷
	public static String VOLOUME_UPDATE = "updateVolume";// 更新卷
	/**
	 * Handler message code; its value only needs to differ from TIMER_SHOW_DIALOG below so the two
	 * messages can be told apart.
	 */
	public static final int TIMER_REFRESHBOOKSHELF = 0xCA;// 每隔五分钟刷新本地书架
															// // +章节更新
	public static final int UPDATE_DELAY_TIME = 60000 * 5;// 后台定时检测书架章节更新
	public static final int TIMER_SHOW_DIALOG = 0xCB;// 每隔一小时更新
	/****************************************** intent key ******************************************/
	public static final String INTENT_READ = "ChapterIntent";

	/**
	 * Keys for Intent extras; sender and receiver must use the same constant for a value to
	 * arrive.
	 */
	public static final String INTENT_BOOKNAME_KEY = "bookName";// 书名
	public static final String INTENT_HIGHERNAME_KEY = "higherName";// 父分类名
	public static final String INTENT_BOOKID_KEY = "bookId";// id
	public static final String INTENT_AUTHORNAME_KEY = "authorName";// 作者名
	public static final String INTENT_AUTHORID_KEY = "authorId";// 作者ID
	public static final String INTENT_CHAPTERID_KEY = "chapterId";// 章节id
	public static final String INTENT_SRC_TYPE = "srcType";// 来源类型

	public static final String INTENT_LOCALFILE_FILENAME = "fileName";// 本地文件路径+名字
	public static final String INTENT_SEARCH_KEYWORD_KEY = "key_word";// 搜索关键词

	/**
	 * Values that tell a launched screen which part of the app opened it.
	 */
	public static final String FROM_BOOKSTORE = "bookstore";// 书城启动
	public static final String FROM_BOOKSHELF = "bookshelf";// 书架启动
	public static final String FROM_ACCOUNT = "account";// 我的(个人中心)启动

	public static final String DOWNLOAD_KEY = "download";// 下载数据
	public static final String ADDBOOKSHELF_KEY = "addbookshelf";// 缓存数据

	public static final String FROM_QIDONG = "qidong";// 启动界面授权
	public static final String FROM_TUICHU = "tuichu";// 退出界面授权

	/**
	 * Book status codes are kept as strings, so they are compared as text rather than as numbers.
	 */
	public static final String BOOK_STATUE_LIANZAI = "1";// 连载
	public static final String BOOK_STATUE_WENBEN = "2";// 文本
	public static final String SETTING_KEY = "setting";// 释放调用系统设置，退屏时用
	public static final String FORWARD_KEY = "forward";// 转发界面传递的参数
	public static final String FONT_KEY = "font";// 字体文件路径

	/**
	 * Display names for screens, usable as page names in analytics.
	 */
	public static final String ACTIVITY_NAME_INTRODUCTION = "书籍介绍";
	public static final String ACTIVITY_NAME_CHAPTERCONTENT = "目录";
	public static final String ACTIVITY_NAME_READ = "正文";
	public static final String ACTIVITY_NAME_BOOKSHELF = "书架";
	public static final String ACTIVITY_NAME_CLASSIFY = "分类";
	public static final String ACTIVITY_NAME_TOP = "排行榜";
	public static final String ACTIVITY_NAME_JINPIN = "精品";
	public static final String ACTIVITY_NAME_SEARCH = "搜索";
	public static final String ACTIVITY_NAME_SEARCHRESULT = "搜索结果";
	public static final String ACTIVITY_NAME_AUTHERBOOKLIST = "作品集";

	/**
	 * Reading colour modes; MODEL_COSTOM uses CustomBackColor and CustomTextColor instead of a
	 * preset.
	 */
	public static final int MODEL_DAY = 0;
	public static final int MODEL_NIGHT = 1;
	public static final int MODEL_CLASSIC = 2;
	public static final int MODEL_COSTOM = 3;
	/**
	 * ARGB colour ints; the leading 0xff byte makes each one fully opaque.
	 */
	public static final int DEFAULT_READ_BGCOLOR = 0xffd5c6a4;
	public static final int DEFAULT_READ_TEXTCOLOR = 0xff363b2a;
	/**
	 * Custom colours start at 0 until the user picks one.
	 */
	public static int CustomBackColor = 0;
	public static int CustomTextColor = 0;
	// ************************** menu item name
	// **************************/
	public static final String MENU_ITEM_ACCOUNT_NAME = "账号";
	public static final String MENU_ITEM_RRESH_NAME = "刷新";
	public static final String MENU_ITEM_LOADMORE = "更多";
	public static final String MENU_ITEM_UPDATE_NAME = "检查更新";
	public static final String MENU_ITEM_SUGGEST_NAME = "反馈意见";
	public static final String MENU_ITEM_SETTING_NAME = "设置";
	public static final String MENU_ITEM_HELP_NAME = "关于";
	public static final String MENU_ITEM_QUIT_NAME = "退出";
	public static String CHANGE_CUSTOM_BG_COLOR = "CHANGE_CUSTOM_BG_COLOR";
	public static String CHANGE_CUSTOM_TEXT_COLOR = "CHANGE_CUSTOM_TEXT_COLOR";
	public static String COSTOM_COLOR = "COSTOM_COLOR";
	/**
	 * Tags that tell text, voice and EPUB books apart.
	 */
	public static String BOOKTYPE_TEXT="textbook";
	public static String BOOKTYPE_VOICE="voicebook";
	public static String BOOKTYPE_EPUB="epubbook";
	public static boolean DEBUG_CHARGE_BY_ALIPAY = false;
	/**
	 * Action or event names for payment and download results, shared by whoever sends and receives
	 * them.
	 */
	public static String PAYOK="PayOk";
	public static String CLICKPAY="ClickPay";
	public static String DOWNLOADOK="DownLoadOk";
	public static String skyAppId="TODO_SKYAPPID";
	public static String merchantPasswd="YOUR_MERCHANT_PASSWORD";
	public static String merchantId="YOUR_MERCHANT_ID";
	public static String preBookId="TODO_PREBOOKID";
	public static String preBookName="TODO_PREBOOKNAME";
	public static String preAuthorName="TODO_PREAUTHORNAME";
	
	/**
	 * 友盟统计下载记录
	 * 
	 * @param context
	 * @param bookID
	 */
	public static void UmengRecordDownload(Context context, String bookID) {
		// Sends a Umeng custom event whose ID is Download_Book and whose label is the book ID, so
		// downloads can be counted per book.
		MobclickAgent.onEvent(context, Download_Book, bookID);
	}

	/**
	 * 友盟统计充值记录
	 * 
	 * @param context
	 * @param bookID
	 */
	public static void UmengRecordCharge(Context context, String bookID) {
		// Same as the download record, but sent under the Charge_Book event ID.
		MobclickAgent.onEvent(context, Charge_Book, bookID);
	}
	
}
