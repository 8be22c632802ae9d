package com.ixneren.reader.common.typ;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.ui.activity.BookClassificationActivity;
import com.ixneren.reader.ui.activity.PublishRanklistActivity;
import com.ixneren.reader.ui.activity.RanklistActivity;
import com.ixneren.reader.ui.activity.RanklistTop3Activity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;

public class RankRouter extends Router {

    public static final String RANK_LIST = "kpath://rank/list";
    /**
     * The title may hold CJK ideographs as well as word characters, so a Chinese rank name still
     * matches after decoding.
     */
    public static final String RANK_RANKDETAIL = "kpath://rank/rankdetail\\?type=[\\w]+&site=[\\w]+&title=[\u4e00-\u9fa5\\w]+";
    public static final String RANK_PUBHORNORRANK = "kpath://rank/pubhornorrank\\?navTitle=[\u4e00-\u9fa5\\w]+&isRank=[\\w]+&time=\\d+&type=\\d+&site=\\d+";
    public static final String RANK_DETAIL = "kpath://rank/detail\\?classId=[\\w]+&menuId=[\\w]+&orderType=[\\w]+";
    public static String[] ROUTER_TABLE = {
            RANK_LIST, RANK_RANKDETAIL, RANK_PUBHORNORRANK, RANK_DETAIL
    };

    public RankRouter() {
        super(ROUTER_TABLE);
    }

    @Override
    public Intent matchTarget(Context context, String target) {
        Intent intent = null;
        String decodedTarget;
        try {
            // If decoding fails, the raw target is used for matching, so a malformed escape does
            // not stop routing.
            decodedTarget = URLDecoder.decode(target, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            decodedTarget = target;
        }
        Pattern matchedPattern = matchPattern(decodedTarget);
        if (matchedPattern != null) {
            switch (matchedPattern.pattern()) {
                case RANK_LIST:
                    intent = new Intent(context, RanklistTop3Activity.class);
                    break;
                case RANK_RANKDETAIL:
                    intent = new Intent(context, RanklistActivity.class);
                    // This branch reads the decoded string. The pattern only requires type and
                    // site to be word characters, but each must also parse as a decimal int, or
                    // parseInt throws NumberFormatException.
                    for (NameValuePair nameValuePair : getQueryParams(decodedTarget)) {
                        String name = nameValuePair.getName();
                        if ("type".equals(name)) {
                            intent.putExtra("type", Integer.parseInt(nameValuePair.getValue()));
                        } else if ("navTitle".equals(name) || "title".equals(name)) {
                            intent.putExtra("title", nameValuePair.getValue());
                        } else if ("site".equals(name)) {
                            intent.putExtra("site", Integer.parseInt(nameValuePair.getValue()));
                        }
                    }
                    break;
                case RANK_PUBHORNORRANK:
                    intent = new Intent(context, PublishRanklistActivity.class);
                    // Reads the raw target. The pattern already limits time, type and site to
                    // digits, so parseInt fails only if a value is too large for an int.
                    for (NameValuePair nameValuePair : getQueryParams(target)) {
                        String name = nameValuePair.getName();
                        if ("navTitle".equals(name)) {
                            intent.putExtra("title", nameValuePair.getValue());
                        } else if ("site".equals(name)) {
                            intent.putExtra("site", Integer.parseInt(nameValuePair.getValue()));
                        } else if ("type".equals(name)) {
                            intent.putExtra("type", Integer.parseInt(nameValuePair.getValue()));
                        } else if ("time".equals(name)) {
                            intent.putExtra("time", Integer.parseInt(nameValuePair.getValue()));
                        }
                    }
                    break;
                case RANK_DETAIL:
                    intent = new Intent(context, BookClassificationActivity.class);
                    for (NameValuePair nameValuePair : getQueryParams(target)) {
                        String name = nameValuePair.getName();
                        if ("classId".equals(name)) {
                            intent.putExtra("classId", Integer.parseInt(nameValuePair.getValue()));
                        } else if ("menuId".equals(name)) {
                            intent.putExtra("menuId", Integer.parseInt(nameValuePair.getValue()));
                        } else if ("orderType".equals(name)) {
                            intent.putExtra("orderType", Integer.parseInt(nameValuePair.getValue()));
                        }
                    }
                    break;
            }
        }
        return intent;
    }
}
