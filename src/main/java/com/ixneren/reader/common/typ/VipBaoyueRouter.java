package com.ixneren.reader.common.typ;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.ui.activity.OpenVipNewActivity;

import java.util.regex.Pattern;

public class VipBaoyueRouter extends Router {
    public static final String VIPBOAYUE = "kpath://vipbaoyue/\\d+";

    public static String[] ROUTER_TABLE = {VIPBOAYUE};

    public VipBaoyueRouter() {
        super(ROUTER_TABLE);
    }

    @Override
    public Intent matchTarget(Context context, String url) {
        Intent result = null;
        Pattern pattern = matchPattern(url);
        if (pattern != null) {
            switch (pattern.pattern()) {
                case VIPBOAYUE:
                    String action = Router.getUriNumberParam(url);
                    // If parsing throws for any reason, type keeps its default of 2.
                    int type = 2;
                    try {
                        type = Integer.valueOf(action);
                    } catch (Exception e) {
                    }
                    result = new Intent();
                    // No break follows, so control drops into default, which only breaks.
                    OpenVipNewActivity.start(context, type);
                default:
                    break;
            }
        }
        return result;
    }
}
