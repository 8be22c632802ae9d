package com.ixneren.reader.common.typ;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.ui.activity.RechargeActivity;

import java.util.regex.Pattern;

public class BalanceRouter extends Router {
    public static final String BALANCE = "kpath://balance";

    public static String[] ROUTER_TABLE = {BALANCE};


    public BalanceRouter() {
        super(ROUTER_TABLE);
    }


    @Override
    public Intent matchTarget(Context pContext, String pUrl) {
        Intent intent = null;
        Pattern pattern = matchPattern(pUrl);
        if (pattern != null) {
            switch (pattern.pattern()) {
                case BALANCE:
                    // The returned Intent is empty, with no component; it is non-null only when
                    // the link matched, and other links give null.
                    intent = new Intent();
                    RechargeActivity.startActivity(pContext);
                    break;
            }
        }
        return intent;
    }
}
