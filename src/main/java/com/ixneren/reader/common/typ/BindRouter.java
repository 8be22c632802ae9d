package com.ixneren.reader.common.typ;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.ui.activity.BindMobileActivity;

import java.util.regex.Pattern;

public class BindRouter extends Router {
    public static final String BIND = "kpath://bind";

    public static String[] ROUTER_TABLE = {BIND};


    public BindRouter() {
        super(ROUTER_TABLE);
    }


    @Override
    public Intent matchTarget(Context pContext, String pUrl) {
        Intent intent = null;
        Pattern pattern = matchPattern(pUrl);
        if (pattern != null) {
            switch (pattern.pattern()) {
                case BIND:
                    // The activity is launched before the Intent is built, so the screen opens
                    // during matching, not when the caller uses the result.
                    BindMobileActivity.startActivity(pContext);
                    intent = new Intent();
                    break;
            }
        }
        return intent;
    }
}
