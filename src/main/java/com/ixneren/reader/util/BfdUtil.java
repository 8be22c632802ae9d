/*
 * Collects per-user event fields for book visits, shelf changes, downloads, comments, searches and
 * feedback. Every static method follows the same path: it does nothing unless AndroidUtils reports
 * the context online. It then reads the current UcId from the account held by GlobalApp and builds
 * a fresh map local to that call. The "uid" key is written only for a non-empty id, so a
 * logged-out user gives a map without it. Book-level keys such as "iid" are added either way.
 */
package com.ixneren.reader.util;

import android.content.Context;
import android.text.TextUtils;

import com.ixneren.reader.ui.util.GlobalApp;
import com.ixneren.readerapi.utils.AndroidUtils;

import java.util.HashMap;
import java.util.Map;

public class BfdUtil {


    /**
     * 添加用户
     */
    public static void mBfdOnAddUser(Context mContext) {
        if (AndroidUtils.isOnline(mContext)) {
            String uid = GlobalApp.getInstance().getAccountUtil().getUcId();
            // TextUtils.isEmpty treats both null and "" as empty, so either case skips the user
            // step.
            if (!TextUtils.isEmpty(uid)) {
            }
        }
    }

    //访问产生
    public static void mBfdOnVisit(Context mContext, String mBookId) {
        if (AndroidUtils.isOnline(mContext)) {
            Map<String, String> bfdevent = new HashMap<String, String>();
            String uid = GlobalApp.getInstance().getAccountUtil().getUcId();
            if (!TextUtils.isEmpty(uid)) {
                bfdevent.put("uid", uid);
            }
        }
    }


    //添加到书架产生
    public static void mBfdAddShelf(Context mContext, String mBookId) {
        if (AndroidUtils.isOnline(mContext)) {
            // Values are typed Object here, unlike the String-only maps in the visit, search and
            // feedback methods, so non-string values such as the comment score fit too.
            Map<String, Object> bfdevent = new HashMap<String, Object>();
            String uid = GlobalApp.getInstance().getAccountUtil().getUcId();
            if (!TextUtils.isEmpty(uid)) {
                bfdevent.put("uid", uid);
            }
            // Placed after the uid check, so the book id is recorded even without a UcId; a null
            // mBookId is stored as a null value, which HashMap accepts.
            bfdevent.put("iid", mBookId);
        }
    }

    public static void mBfdDeleteShelf(Context mContext, String mBookId) {
        if (AndroidUtils.isOnline(mContext)) {
            Map<String, Object> bfdevent = new HashMap<String, Object>();
            String uid = GlobalApp.getInstance().getAccountUtil().getUcId();
            if (!TextUtils.isEmpty(uid)) {
                bfdevent.put("uid", uid);
            }
            bfdevent.put("iid", mBookId);
        }
    }

    /**
     * 下载数
     */
    public static void mBfdDownloadbook(Context mContext, String mBookId) {
        if (AndroidUtils.isOnline(mContext)) {
            Map<String, Object> bfdevent = new HashMap<String, Object>();
            String uid = GlobalApp.getInstance().getAccountUtil().getUcId();
            if (!TextUtils.isEmpty(uid)) {
                bfdevent.put("uid", uid);
            }
            bfdevent.put("iid", mBookId);
        }
    }

    /**
     * 评论数
     */
    public static void mBfdCommentBook(Context mContext, String mBookId, String comment, double score) {
        if (AndroidUtils.isOnline(mContext)) {
            Map<String, Object> bfdevent = new HashMap<String, Object>();
            String uid = GlobalApp.getInstance().getAccountUtil().getUcId();
            if (!TextUtils.isEmpty(uid)) {
                bfdevent.put("uid", uid);
            }
            bfdevent.put("iid", mBookId);
            bfdevent.put("comm", comment);
            // The double is boxed to a Double because the map holds Object values.
            bfdevent.put("score", score);//当前评分，自己评论的分值
        }
    }

    /**
     * 搜索数
     */
    public static void mBfdSearchBook(Context mContext, String keyWord, boolean isEmpty) {
        if (AndroidUtils.isOnline(mContext)) {
            Map<String, String> bfdevent = new HashMap<String, String>();
            String uid = GlobalApp.getInstance().getAccountUtil().getUcId();
            if (!TextUtils.isEmpty(uid)) {
                bfdevent.put("uid", uid);
            }
        }
    }

    /**
     * 反馈作品
     */
    public static void mBfdFeedBack(Context mContext, String requestId, String bookId) {
        if (AndroidUtils.isOnline(mContext)) {
            Map<String, String> bfdevent = new HashMap<String, String>();
            String uid = GlobalApp.getInstance().getAccountUtil().getUcId();
            if (!TextUtils.isEmpty(uid)) {
                bfdevent.put("uid", uid);
            }
        }
    }


}
