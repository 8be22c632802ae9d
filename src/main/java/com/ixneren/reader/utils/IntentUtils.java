package com.ixneren.reader.utils;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.ui.activity.MonthPaymentActivity;

/**
 * Intents of screens that views outside the activities open.
 */
public class IntentUtils {

    /** The monthly-payment (包月) screen. */
    public static Intent getPaymentIntent(Context context) {
        return new Intent(context, MonthPaymentActivity.class);
    }
}
