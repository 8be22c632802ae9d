/*
 * Shows a short toast with the given message, centered on screen instead of at the default bottom
 * position.
 */
package com.ixneren.reader.ui.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {

    public static void showToast(Context activity, String tipMsg) {
        Toast toast = Toast.makeText(activity, tipMsg , Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

}
