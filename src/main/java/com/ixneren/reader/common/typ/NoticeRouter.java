package com.ixneren.reader.common.typ;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.ui.activity.NoticeCenterActivity;
import com.ixneren.reader.ui.activity.NoticeDetailActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;

public class NoticeRouter extends Router {

    public static final String NOTICE_DETAIL = "kpath://jump/jumpcontent\\?created_at=(.+)&title=(.+)&content=(.+)";
    public static final String NOTICE_LIST = "kpath://jump/noticelist";
    public static String[] ROUTER_TABLE = {
            NOTICE_DETAIL,
            NOTICE_LIST
    };

    public NoticeRouter() {
        super(ROUTER_TABLE);
    }

    @Override
    public Intent matchTarget(Context context, String target) {
        Intent intent = null;
        try {
            // A failed decode is ignored, and the raw target is matched instead.
            target = URLDecoder.decode(target, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
        }

        // Matching runs on the decoded string, so percent-encoded links still fit the patterns.
        Pattern matchedPattern = matchPattern(target);
        if (matchedPattern != null) {
            switch (matchedPattern.pattern()) {
                case NOTICE_LIST:
                    intent = new Intent(context, NoticeCenterActivity.class);
                    break;
                case NOTICE_DETAIL:
                    intent = new Intent(context, NoticeDetailActivity.class);
                    // Decoding can leave spaces, which java.net.URI rejects, so each run of spaces
                    // becomes @@@ before getQueryParams and is turned back into a single space
                    // afterwards; "a  b" thus comes back as "a b".
                    target = target.replaceAll(" +", "@@@");
                    for (NameValuePair nameValuePair : getQueryParams(target)) {
                        String name = nameValuePair.getName();
                        // created_at is stored under the extra name "time"; parameters with other
                        // names are ignored.
                        if ("created_at".equals(name)){
                            String value = nameValuePair.getValue();
                            intent.putExtra("time",value.replaceAll("@@@", " "));
                        }else if("content".equals(name)){
                            String value = nameValuePair.getValue();
                            intent.putExtra("content",value.replaceAll("@@@", " "));
                        }else if("title".equals(name)){
                            String value = nameValuePair.getValue();
                            intent.putExtra("title",value.replaceAll("@@@", " "));
                        }
                    }
                    break;
            }
        }
        return intent;
    }
}
