package com.ixneren.reader.constant;

import android.os.Environment;

import java.util.HashSet;
import java.util.Set;

/**
 * Paths, addresses and shared flags of the older generation of the reader. The addresses start
 * with API_HOST, which the setting "reader.api.host" (a system property) may point at another
 * server.
 */
public class GlobalConstants {

    public static final String ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/17KReader";
    public static final String BOOK_PATH = ROOT_PATH + "/books";
    public static final String CACHE_PATH = ROOT_PATH + "/cache";
    public static final String SPLASH_PATH = ROOT_PATH + "/splash/";
    public static final String BOOKSTORE_JSON_PATH = ROOT_PATH + "/bookstore";
    public static final String COPYDRAFTPATH = ROOT_PATH + "/";

    public static final String API_HOST = System.getProperty("reader.api.host", "https://api.bookapi.example");
    /** Book id; the caller appends the channel. */
    public static final String URL_DOWNLOAD_DIR = API_HOST + "/v2/book/%1$s/volumes?channel=";
    /** Book id and chapter id; the caller appends the channel. */
    public static final String URL_DOWN_CHAPTER = API_HOST + "/v2/book/%1$s/chapter/%2$s/content?channel=";
    public static final String SNS_LOGIN = API_HOST + "/api/snslogin/2";

    /** Sent as tokenId while nobody is logged in. */
    public static final String DEFAULT_TOKENID = "0";
    public static final String MsgCenterObserUri = "content://com.ixneren.reader.msgcenter";
    public static final String duomengKey = "YOUR_DOMOB_PUBLISHER_ID";

    /** The shelf reloads on its next showing. */
    public static boolean bShelfNeedRefresh = false;
    /** The books whose shelf entry is to be updated on the next refresh. */
    public static Set<String> needUpdateBookIds = new HashSet<>();
    /** Whether the comment list has another page. */
    public static boolean loadmore = false;
    /** Sum of the chapter prices paid since it was last reported. */
    public static int totalPay = 0;
}
