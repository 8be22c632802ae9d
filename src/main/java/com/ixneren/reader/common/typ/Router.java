/*
 * Base for the link routers. A subclass passes its table of regexes to the constructor, which
 * compiles each one case-insensitively in table order, and its matchTarget uses matchPattern to
 * find which entry the whole target fits before building an Intent. Static helpers pull the first
 * run, or all runs, of word or digit characters out of a target, and getQueryParams turns the
 * target's query into name/value pairs. The PREFIX constants list link prefixes as shared
 * constants.
 */
package com.ixneren.reader.common.typ;

import android.content.Context;
import android.content.Intent;

import com.orhanobut.logger.Logger;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

public abstract class Router {

    public static final String PREFIX_BIND = "kpath://bind";
    public static final String PREFIX_SIGN = "kpath://sign";
    public static final String PREFIX_VEDIO_TASK = "kpath://video";
    public static final String PREFIX_TASK = "kpath://task/";
    public static final String PREFIX_ViPBAOYUE = "kpath://vipbaoyue/";
    public static final String PREFIX_TYP_SORT = "kpath://category";
    public static final String PREFIX_TYP_SORT_1 = "kpath://category/";
    public static final String PREFIX_USER = "kpath://user/";
    public static final String PREFIX_BALANCE = "kpath://balance";
    public static final String PREFIX_FINISHED = "kpath://singlesale";
    public static final String PREFIX_LOGIN = "kpath://login";
    public static final String PREFIX_YPE_BOOK = "kpath://book/";
    public static final String PREFIX_FINISHED_BOOKS = "kpath://singlesale/";
    public static final String PREFIX_RANK = "kpath://rank/";
    public static final String PREFIX_AUTHOR = "kpath://author/";
    public static final String PREFIX_TAG = "typ://tag/";
    public static final String PREFIX_FREE = "kpath://free/";
    public static final String PREFIX_JUMP = "kpath://jump/";
    public static final String PREFIX_HOME = "kpath://home/";
    public static final String PREFIX_ACTIVITY = "typ://activity/";
    public static final String PREFIX_REWARD = "kpath://book/reward";
    public static final String PREFIX_HTTPS = "https://";
    public static final String PREFIX_HTTP = "http://";
    public static final String PREFIX_FORUM = "kpath://forum/";
    public static final String PREFIX_COMMUNITY = "kpath://community";
    public static final String PREFIX_ALBUM = "kpath://album/";

    public static final String PREFIX_TOPIC = "kpath://topic/";

    public static final String PREFIX_MONTH_PAYMENT = "kpath://baoyuebs";

    public static final String PREFIX_URL = "kpath://h5/";
    public static final String PREFIX_WXCUSTOMERSERVICE = "kpath://WXOpenCustomerService";

    /**
     * Shared static patterns behind the word and number helpers below.
     */
    public static Pattern wordParam = Pattern.compile("\\w+");
    public static Pattern numberParam = Pattern.compile("\\d+");

    /**
     * Filled once by the constructor; its order decides which pattern wins when several match.
     */
    public List<Pattern> routerPatterns = new ArrayList<>();

    public Router(String[] routers) {

        for (int i = 0; i < routers.length; i++) {
            routerPatterns.add(Pattern.compile(routers[i], Pattern.CASE_INSENSITIVE));
        }
    }

    /**
     * Returns the first pattern whose matches() accepts the entire target, so a partial match does
     * not count, or null if none does.
     */
    public Pattern matchPattern(String target) {

        for (int i = 0; i < routerPatterns.size(); i++) {
            if (routerPatterns.get(i) != null
                    && routerPatterns.get(i).matcher(target).matches()) {
                return routerPatterns.get(i);
            }
        }
        return null;
    }

    public abstract Intent matchTarget(Context context, String target);

    public String getUriWordParam(String target) {
        return getUriParam(target, wordParam);
    }

    public String[] getUriWordParams(String target, int size) {
        return getUriParams(target, wordParam, size);
    }

    public static String getUriNumberParam(String target) {
        return getUriParam(target, numberParam);
    }

    public static String[] getUriNumberParams(String target, int size) {
        return getUriParams(target, numberParam, size);
    }

    public static String getUriParam(String target, Pattern p) {
        String param = null;
        Matcher m = p.matcher(target);
        if (m.find()) {
            param = m.group();
        }
        return param;
    }

    public static String[] getUriParams(String target, Pattern p, int size) {
        String[] params = new String[size];
        Matcher m = p.matcher(target);
        int index = 0;
        while (m.find()) {
            params[index++] = m.group();
        }
        return params;
    }

    /**
     * 获取URL参数
     */
    public static List<NameValuePair> getQueryParams(String target) {
        // Stays null, and is returned as null, when the target cannot be parsed as a URI, for
        // instance when it still contains a space; the failure is logged together with the target.
        List<NameValuePair> params = null;
        try {
            // httpclient 4.5 reads the raw query a byte per char: text such as a Chinese title
            // must reach it percent-encoded (UTF-8), or it decodes to garbage.
            params = URLEncodedUtils.parse(new URI(new URI(target).toASCIIString()), "UTF-8");
        } catch (URISyntaxException e) {
            Logger.e(e, target);
        }
        return params;
    }
}
