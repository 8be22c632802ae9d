package com.ixneren.reader.common.typ;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.ui.activity.LoginActivity;

import java.util.regex.Pattern;

public class UserLoginRouter extends Router {
    public static final String LOGIN = "kpath://login";

    public static String[] ROUTER_TABLE = {LOGIN};

    public UserLoginRouter() {
        super(ROUTER_TABLE);
    }

    @Override
    public Intent matchTarget(Context context, String url) {
        Intent result = null;
        Pattern pattern = matchPattern(url);
        if (pattern != null) {
            switch (pattern.pattern()) {
                case LOGIN:
                    result = new Intent(context, LoginActivity.class);
                    // registerType is stored as an int extra, so the receiving screen must read it
                    // with an int getter.
                    result.putExtra("registerType", 3);
                default:
                    break;
            }
        }
        return result;
    }
}
