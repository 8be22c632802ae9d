package com.ixneren.reader.common.typ;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.ui.activity.MonthPaymentActivity;

import java.util.regex.Pattern;

public class MonthPaymentRouter extends Router {

    public static final String MONTH_PAYMENT = "kpath://baoyuebs";

    public static String[] ROUTER_TABLE = {
            MONTH_PAYMENT,
    };

    public MonthPaymentRouter() {
        super(ROUTER_TABLE);
    }

    @Override
    public Intent matchTarget(Context context, String target) {
        Intent intent = null;
        Pattern matchedPattern = matchPattern(target);
        if (matchedPattern != null) {
            // Switching on pattern() works because it returns the same source string that was
            // compiled from MONTH_PAYMENT.
            switch (matchedPattern.pattern()) {
                case MONTH_PAYMENT:
                    intent = new Intent(context, MonthPaymentActivity.class);
                    break;
            }
        }
        return intent;
    }
}
