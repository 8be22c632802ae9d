package com.ixneren.reader.common.typ;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.ui.activity.ActivityCenterActivity;

import java.util.regex.Pattern;

public class ActivityRouter extends Router {

    //活动中心
    public static final String TAG_ACTIVITY = "typ://activity/[\\w]+";

    public static String[] ROUTER_TABLE = {TAG_ACTIVITY};

    public ActivityRouter() {
        super(ROUTER_TABLE);
    }


    @Override
    public Intent matchTarget(Context pContext, String pUrl) {
        Intent intent = null;
        Pattern pattern = matchPattern(pUrl);
        if (pattern != null) {
            // Cases compare the matched pattern's source text, so each case label must be the
            // exact string placed in ROUTER_TABLE.
            switch (pattern.pattern()) {
                case TAG_ACTIVITY://活动中心
                    intent = new Intent(pContext, ActivityCenterActivity.class);
                    break;
            }
        }
        return intent;
    }
}
