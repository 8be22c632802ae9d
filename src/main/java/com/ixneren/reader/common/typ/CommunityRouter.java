package com.ixneren.reader.common.typ;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.ui.activity.CommunityActivity;

import java.util.regex.Pattern;

public class CommunityRouter extends Router {
    public static final String COMMUNITY_ACTIVITY = "kpath://community";

    public static String[] ROUTER_TABLE = {COMMUNITY_ACTIVITY};


    public CommunityRouter() {
        super(ROUTER_TABLE);
    }

    @Override
    public Intent matchTarget(Context pContext, String pUrl) {
        Intent intent = null;
        Pattern pattern = matchPattern(pUrl);
        if (pattern != null) {
            switch (pattern.pattern()) {
                case COMMUNITY_ACTIVITY:
                    // Unlike the balance and bind routers, nothing is launched here; the returned
                    // Intent names the target.
                    intent = new Intent(pContext, CommunityActivity.class);
                    break;
            }
        }
        return intent;
    }
}
