/*
 * Opens an in-app link. parseTarget cuts a lookup prefix from the URI, gets a Router for it from
 * RouterFactory, and lets that router turn the full URI into an Intent. An Intent with a component
 * is started, optionally as a new task or through ImageHelper.runAfterLogin. An Intent without a
 * component means the router already acted. A null result shows a cannot-open message and can post
 * an UpdateEvent. The shorter overloads pass false for the flags they omit.
 */
package com.ixneren.reader.common.typ;

import android.content.Context;
import android.content.Intent;

import app.util2.ImageHelper;
import app.util2.LogUtil;
import app.util2.MessageUtils;
import app.util.StringUtils;

import com.ixneren.reader.support.UpdateEvent;

import org.greenrobot.eventbus.EventBus;

public class TypeParse {
    public static final String PROTOCOL_HTTP = "http://";
    public static final String PROTOCOL_HTTPS = "https://";
    public static final String PROTOCOL_URL = "kpath://http";

    public static final String PROTOCOL_KPATH = "kpath://";
    public static final String PROTOCOL_TYP = "typ://";

    public static void parseTarget(Context mContext, String uri) {
        parseTarget(mContext, uri, false);
    }

    public static void parseTarget(Context mContext, boolean useUiThread, String uri) {
        parseTarget(mContext, uri, useUiThread, false, false);
    }

    public static void parseTarget(Context mContext, String uri, boolean isNewTask) {
        parseTarget(mContext, uri, false, isNewTask, false);
    }

    /**
     * 路由的解析
     *
     * @param mContext 上下文对象
     * @param uri      uri协议字段
     */
    public static void parseTarget(Context mContext, String uri, boolean useUiThread, boolean isNewTask, boolean showUpdate) {

        if (StringUtils.isEmpty(uri)) {
            return;
        }

        if (uri.startsWith(TypeParse.PROTOCOL_URL)) {
            uri = uri.substring(8, uri.length());
        }

        String matchPattern = null;

        boolean httpPatten = uri.startsWith(TypeParse.PROTOCOL_HTTP);
        if (httpPatten) {
            matchPattern = TypeParse.PROTOCOL_HTTP;
        } else {
            boolean hsPatten = uri.startsWith(TypeParse.PROTOCOL_HTTPS);
            if (hsPatten) {
                matchPattern = TypeParse.PROTOCOL_HTTPS;
            } else if (uri.startsWith(PROTOCOL_KPATH) || uri.startsWith(PROTOCOL_TYP)) {
                // The prefix is the scheme plus the first path segment, e.g. "kpath://book/" or
                // "typ://tag/"; both schemes reach RouterFactory the same way. A "/" inside the
                // query (kpath://WXOpenCustomerService?corpid=..&url=https://..) ends no segment.
                int pathStart = uri.indexOf("://") + 3;
                int ikpath = uri.indexOf("/", pathStart);
                int i = uri.indexOf("?", pathStart);
                if (ikpath > -1 && (i < 0 || ikpath < i)) {
                    matchPattern = uri.substring(0, ikpath + 1);
                } else {
                    if (i > 0) {
                        matchPattern = uri.substring(0, i);
                    } else {
                        matchPattern = uri;
                    }
                }
            } else {
                // matchPattern stays null and is still passed to RouterFactory.
                LogUtil.log("===TypParse===", "-----> Can't Recognize The URI Protocol Type!!!");
            }
        }

        Intent targetIntent = null;
        Router router = RouterFactory.matchRouter(matchPattern);
        if (router != null) {
            // The router gets the whole URI, not the prefix, so its patterns are written against
            // the full link.
            targetIntent = router.matchTarget(mContext, uri);
        } else {
            LogUtil.log("===TypParse===", "-----> Can't Find a Router to Adapter The URI Prefix!!!");
        }

        if (targetIntent != null) {
            // Routers that showed a dialog or posted an event return new Intent(), which has no
            // component, so nothing is started and no message is shown.
            if (targetIntent.getComponent() != null) {  //过滤空数据
                if (isNewTask) {
                    targetIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                if (useUiThread) {
                	// targetIntent is assigned twice above, so the lambda needs this final copy.
                	final Intent intentValue=targetIntent;
                    ImageHelper.runAfterLogin(mContext, () -> mContext.startActivity(intentValue));
                } else {
                    mContext.startActivity(targetIntent);
                }
            }
        } else {
            MessageUtils.showMessage("无法打开！可能由于您当前版本过低，\n请升级到最新版本后再次尝试。");
            if (showUpdate) {
                EventBus.getDefault().post(new UpdateEvent());
            }
        }
    }

}
