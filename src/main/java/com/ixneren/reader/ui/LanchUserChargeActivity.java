/*
 * Abstract GroupActivity base whose Instance builds an intent starting the given subclass with the
 * NEW_TASK and CLEAR_TOP flags.
 */
package com.ixneren.reader.ui;

import android.content.Context;
import android.content.Intent;

public abstract class LanchUserChargeActivity extends GroupActivity {
    public static Intent Instance(Context ctx, Class<? extends LanchUserChargeActivity> cls) {
        Intent intent = new Intent(ctx, cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }
}
