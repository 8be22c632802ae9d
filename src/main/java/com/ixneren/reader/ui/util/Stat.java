/*
 * Sends user-interface click events to the MobclickAgent analytics client. Each public constant is
 * an event id, grouped by screen (bookshelf, discover, user center, settings, reading page). Each
 * static method passes one fixed id with the caller's Context to MobclickAgent.onEvent, and no
 * state is kept between calls.
 */
package com.ixneren.reader.ui.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class Stat {
    /**
     * Bookshelf toolbar event ids. The string value, not the constant's name, is what gets
     * reported, so editing a value sends later events under a different id.
     */
    public static final String OPEN_HELP_SERVICE = "open_help_service";
    public static final String USER_SIGN = "user_sign";
    public static final String SYSTEM_MESSAGE_CENTER = "system_message_center";
    public static final String USER_SEARCH = "user_search";

    /**
     * Bookshelf management and long-press menu ids; onClickBook sends SHELF_CLICK_BOOK, the one id
     * sent with attributes.
     */
    public static final String BULK_MANAGE = "bulk_manage";
    public static final String BROWSE_HISTORY = "browse_history";
    public static final String BOOK_LONGCLICK_DELETER = "book_longclick_deleter";
    public static final String BOOK_LONGCLICK_DOWNLOAD = "book_longclick_download";
    public static final String BOOK_LONGCLICK_SHARE = "book_longclick_share";
    public static final String BOOK_LONGCLICK_RED_ENVELOPE = "book_longclick_red_envelope";
    public static final String SHELF_CLICK_BOOK = "shelf_click_book";

    /**
     * Discover screen event ids.
     */
    public static final String DISCOVER_CLICK_ABOUT = "discover_click_about";
    public static final String DISCOVER_CLICK_RANK = "discover_click_rank";
    public static final String DISCOVER_CLICK_FREE = "discover_click_free";
    /**
     * Unlike the other values, this one contains an upper-case letter; ids are sent exactly as
     * written, so its case is part of the id.
     */
    public static final String DISCOVER_CLICK_BOUTIQUE = "discover_click_Boutique";

    /**
     * User center event ids.
     */
    public static final String USER_CENTER_MAIN = "user_center_main";
    public static final String USER_CENTER_RECHARGE = "user_center_recharge";
    public static final String USER_CENTER_VIP = "user_center_vip";
    public static final String USER_CENTER_COMMENT = "user_center_comment";
    public static final String USER_CENTER_SET = "user_center_set";

    /**
     * Settings page event ids.
     */
    public static final String SETTING_PEOPLE_DATA = "setting_people_data";
    public static final String SETTING_CHANGE_PWD = "setting_change_pwd";
    public static final String SETTING_CLEAR_CACHE = "setting_clear_cache";
    public static final String SETTING_HELP_CENTER = "setting_help_center";
    public static final String SETTING_USER_FEEDBACK = "setting_user_feedback";

    /**
     * Reading page event ids; each one is sent by exactly one method below.
     */
    public static final String READ_BOOK_MARKS = "read_book_marks";
    public static final String READ_BOOK_FONT = "read_book_font";
    public static final String READ_BOOK_STYLE = "read_book_style";
    public static final String READ_BOOK_BRIGHTNESS = "read_book_brightness";
    public static final String READ_BOOK_NIGHT_MODE = "read_book_night_mode";
    public static final String READ_BOOK_DIR = "read_book_dir";
    public static final String READ_BOOK_LANDSCAPE = "read_book_landscape";
    public static final String READ_BOOK_PROGRESS = "read_book_progress";
    public static final String READ_BOOK_SET = "read_book_set";

    //书架-帮助中心

    public static void onClickHelpService(Context context){
        // Each onClick method is a single onEvent call with a fixed id and no attributes; the
        // Context is handed through unchanged.
        MobclickAgent.onEvent(context,OPEN_HELP_SERVICE);
    }

    public static void onClickMsgCenter(Context context){
        // Sends SYSTEM_MESSAGE_CENTER; the method name and the id name differ, so search by the
        // constant when tracing this event.
        MobclickAgent.onEvent(context,SYSTEM_MESSAGE_CENTER);
    }

    public static void onClickUserSign(Context context){
        MobclickAgent.onEvent(context,USER_SIGN);
    }

    public static void onClickUserSearch(Context context){
        MobclickAgent.onEvent(context,USER_SEARCH);
    }

    public static void onClickBulkManage(Context context){
        // Sends BULK_MANAGE; the long-press handlers that follow send the BOOK_LONGCLICK_* ids.
        MobclickAgent.onEvent(context,BULK_MANAGE);
    }

    public static void onClickBrowseHistory(Context context){
        MobclickAgent.onEvent(context,BROWSE_HISTORY);
    }

    public static void onClickDeleterBook(Context context){
        // The long-press handlers take no book details, so their events do not say which book was
        // pressed.
        MobclickAgent.onEvent(context,BOOK_LONGCLICK_DELETER);
    }

    public static void onClickDownLoadBook(Context context){
        MobclickAgent.onEvent(context,BOOK_LONGCLICK_DOWNLOAD);
    }

    public static void onClickShareBook(Context context){
        MobclickAgent.onEvent(context,BOOK_LONGCLICK_SHARE);
    }

    public static void onClickRedEnvelope(Context context){
        MobclickAgent.onEvent(context,BOOK_LONGCLICK_RED_ENVELOPE);
    }

    public static void onClickBook(Context context,String bookName,String bookId){
        // A new map is built on each call with one entry keyed by bookName whose value is bookId,
        // so the attribute key differs per book: onClickBook(ctx, "B", "7") sends SHELF_CLICK_BOOK
        // with {"B": "7"}.
        HashMap<String, String> map = new HashMap<String,String>();
        map.put(bookName,bookId);
        // Uses the three-argument onEvent overload that carries the attribute map.
        MobclickAgent.onEvent(context,SHELF_CLICK_BOOK,map);
    }

    //发现
    public static void onClickDiscoverAbout(Context context){
        // Discover screen handlers, one per DISCOVER_CLICK_* id.
        MobclickAgent.onEvent(context,DISCOVER_CLICK_ABOUT);
    }

    public static void onClickDiscoverRank(Context context){
        MobclickAgent.onEvent(context,DISCOVER_CLICK_RANK);
    }

    public static void onClickDiscoverFree(Context context){
        MobclickAgent.onEvent(context,DISCOVER_CLICK_FREE);
    }

    public static void onClickDiscoverBoutique(Context context){
        MobclickAgent.onEvent(context,DISCOVER_CLICK_BOUTIQUE);
    }

    //个人中心
    public static void onClickUserMain(Context context){
        // User center handlers, one per USER_CENTER_* id.
        MobclickAgent.onEvent(context,USER_CENTER_MAIN);
    }

    public static void onClickUserRecharge(Context context){
        MobclickAgent.onEvent(context,USER_CENTER_RECHARGE);
    }

    public static void onClickUserVip(Context context){
        MobclickAgent.onEvent(context,USER_CENTER_VIP);
    }

    public static void onClickUserComment(Context context){
        MobclickAgent.onEvent(context,USER_CENTER_COMMENT);
    }

    public static void onClickUserSet(Context context){
        MobclickAgent.onEvent(context,USER_CENTER_SET);
    }

    //设置页
    public static void onClickSetPeopleData(Context context){
        // Settings page handlers, one per SETTING_* id.
        MobclickAgent.onEvent(context,SETTING_PEOPLE_DATA);
    }

    public static void onClickSetChangePwd(Context context){
        MobclickAgent.onEvent(context,SETTING_CHANGE_PWD);
    }

    public static void onClickSetClearCache(Context context){
        MobclickAgent.onEvent(context,SETTING_CLEAR_CACHE);
    }

    public static void onClickSetHelpCenter(Context context){
        MobclickAgent.onEvent(context,SETTING_HELP_CENTER);
    }

    public static void onClickSetFeedBack(Context context){
        MobclickAgent.onEvent(context,SETTING_USER_FEEDBACK);
    }
    //阅读页
    public static void onClickReadMarks(Context context){
        // Reading page handlers, one per READ_BOOK_* id.
        MobclickAgent.onEvent(context,READ_BOOK_MARKS);
    }

    public static void onClickReadFont(Context context){
        MobclickAgent.onEvent(context,READ_BOOK_FONT);
    }

    public static void onClickReadBookStyle(Context context){
        MobclickAgent.onEvent(context,READ_BOOK_STYLE);
    }

    public static void onClickReadBookBrightness(Context context){
        MobclickAgent.onEvent(context,READ_BOOK_BRIGHTNESS);
    }

    public static void onClickReadNightMode(Context context){
        MobclickAgent.onEvent(context,READ_BOOK_NIGHT_MODE);
    }

    public static void onClickReadBookDir(Context context){
        MobclickAgent.onEvent(context,READ_BOOK_DIR);
    }

    public static void onClickReadlandscape(Context context){
        MobclickAgent.onEvent(context,READ_BOOK_LANDSCAPE);
    }

    public static void onClickReadProgress(Context context){
        MobclickAgent.onEvent(context,READ_BOOK_PROGRESS);
    }

    public static void onClickReadSet(Context context){
        MobclickAgent.onEvent(context,READ_BOOK_SET);
    }
}
