/*
 * Maps negative server and network error codes to the message shown to the user, with a fallback
 * text for any other code.
 */
package cn.selvilix.streaming.misc;

import android.util.SparseArray;

public class ErrorCode {
    private static final SparseArray<String> mErrorCodeArray = new SparseArray<>();

    private static final String DEFAULT_ERROR = "服务器好像睡着了，我去喊醒它，您稍后再试";

    static {
        mErrorCodeArray.put(-26, "掐指一算...你网络出问题了，快检查一下手机");
        mErrorCodeArray.put(-1, "太多人试玩门都挤爆了，大爷等会再来玩儿吧");
        mErrorCodeArray.put(-100, "太多人试玩门都挤爆了，大爷等会再来玩儿吧");
        mErrorCodeArray.put(-101, "服务器好像睡着了，我去喊醒它，您稍后再试");
        mErrorCodeArray.put(-102, "服务器好像睡着了，我去喊醒它，您稍后再试");
        mErrorCodeArray.put(-103, "服务器好像睡着了，我去喊醒它，您稍后再试");
        mErrorCodeArray.put(-104, "太多人试玩门都挤爆了，大爷等会再来玩儿吧");
        mErrorCodeArray.put(-105, "服务器好像睡着了，我去喊醒它，您稍后再试");
        mErrorCodeArray.put(-106, "服务器好像睡着了，我去喊醒它，您稍后再试");
        mErrorCodeArray.put(-107, "服务器好像睡着了，我去喊醒它，您稍后再试");
        mErrorCodeArray.put(-108, "服务器好像睡着了，我去喊醒它，您稍后再试");
    }

    /**
     * Looks up the table filled once at class load; any code not listed, such as 0 or -2, gets
     * DEFAULT_ERROR, which is the same text already stored for -101 and several other codes.
     */
    public static String getErrorString(int code) {
        return mErrorCodeArray.get(code, DEFAULT_ERROR);
    }
}
