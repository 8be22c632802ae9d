package com.ixneren.reader.common.typ;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.ui.activity.SignDetailsActivity;

import java.util.regex.Pattern;

public class SignRouter extends Router {

    public static final String SIGN = "kpath://sign";

    public static String[] ROUTER_TABLE = {
            SIGN,
    };

    public SignRouter() {
        super(ROUTER_TABLE);
    }

    @Override
    public Intent matchTarget(Context context, String target) {
        Intent intent = null;
        Pattern matchedPattern = matchPattern(target);
        if (matchedPattern != null) {
            switch (matchedPattern.pattern()) {
                // SIGN equals the pattern source, so it matches what pattern() returns for the
                // only table entry.
                case SIGN:
                    intent = new Intent(context, SignDetailsActivity.class);
                    break;
            }
        }
        return intent;
    }
}
