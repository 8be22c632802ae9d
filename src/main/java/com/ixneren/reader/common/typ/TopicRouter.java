package com.ixneren.reader.common.typ;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.ui.activity.BookListActivity;

import java.util.regex.Pattern;

public class TopicRouter extends Router {
    public static final String TOPIC = "kpath://topic/(\\d+)";

    public static String[] ROUTER_TABLE = {TOPIC};

    public TopicRouter() {
        super(ROUTER_TABLE);
    }

    @Override
    public Intent matchTarget(Context context, String url) {
        Intent result = null;
        Pattern pattern = matchPattern(url);
        if (pattern != null) {
            switch (pattern.pattern()) {
                // Falls through to default, which only breaks, so the Intent is still returned.
                case TOPIC:
                    result = new Intent(context, BookListActivity.class);
                default:
                    break;
            }
        }

        return result;
    }
}
