package com.ixneren.reader.common.typ;

import android.content.Context;
import android.content.Intent;

import app.util.WelfareNavigator;
import app.util.data.StatisticsManager;

import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.activity.ReaderMainActivity;
import com.ixneren.reader.ui.activity.SignDetailsActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class VedioRouter extends Router {
    public static final String VEDIO_TASK = "kpath://video\\?task_id=\\d+";

    public static String[] ROUTER_TABLE = {VEDIO_TASK};

    public VedioRouter() {
        super(ROUTER_TABLE);
    }

    @Override
    public Intent matchTarget(Context context, String url) {
        String format = url;
        try {
            format = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {

        }
        Intent result = null;
        Pattern pattern = matchPattern(format);
        if (pattern != null) {
            switch (pattern.pattern()) {
                case VEDIO_TASK:
                    List<NameValuePair> pairs = Router.getQueryParams(url);
                    // taskId stays 0 unless the first query pair is named task_id; later pairs are
                    // never examined.
                    int taskId = 0;
                    if (pairs.size() > 0) {
                        NameValuePair pair = pairs.get(0);
                        if ("task_id".equals(pair.getName())) {
                            // The pattern admits only digits after task_id=, so valueOf parses
                            // them, though a value beyond int range would throw
                            // NumberFormatException.
                            taskId = Integer.valueOf(pair.getValue());
                        }
                    }
                    // These defaults equal the SignDetailsActivity branch and apply to any context
                    // that is none of the three activity types checked below.
                    String adId = "1010634";
                    String adPosition = "签到";
                    if (context instanceof SignDetailsActivity) {
                        adId = "1010634";
                        adPosition = "签到";
                    } else if (context instanceof BookDetailActivity) {
                        adId = "1010635";
                        adPosition = "免费礼物";
                    } else if (context instanceof ReaderMainActivity) {
                        adId = "1010636";
                        adPosition = "章节解锁";
                    }

                    WelfareNavigator.reportAdClick(context, adId, taskId);
                    // Only the ad_position key is sent; if put throws, the stack trace is printed
                    // and the event is still tracked with whatever the object holds.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("ad_position", adPosition);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    StatisticsManager.getInstance().trackEvent("AD_Video", jsonObject);

                    result = new Intent();
                    break;
                default:
                    break;
            }
        }
        return result;

    }
}
