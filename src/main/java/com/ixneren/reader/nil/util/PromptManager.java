package com.ixneren.reader.nil.util;

import android.content.Context;
import android.widget.Toast;

import com.ixneren.reader.ui.BaseProgress;

/**
 * Prompts of the older screens.
 */
public class PromptManager {

    public static void showToast(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    /** The loading dialog with the message; it shows as soon as it is made. */
    public static BaseProgress showProgressDialogMsg(Context context, String message) {
        BaseProgress progress = new BaseProgress(context);
        progress.setMessage(message);
        return progress;
    }
}
