/*
 * Static helpers that convert between dp, sp and pixels with round-half-up, read screen metrics,
 * pick a size suffix from the screen width, and make an activity full screen with no title bar.
 */
package com.belsara.gluepudding.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

public class DisplayUtil1 {

    /**
     * Adding 0.5 before the int cast rounds to nearest for positive values. For example, 3dp at
     * density 1.5 gives 4.5 + 0.5 = 5. Negative results are truncated toward zero instead.
     */
    public static int dip2px(Context ctx, float dpValue) {
        float scale = ctx.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5F);
    }

    /**
     * For example, 100px at density 3 gives 33.33 + 0.5 = 33.83, which becomes 33.
     */
    public static int px2dip(Context ctx, float pxValue) {
        float scale = ctx.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5F);
    }

    /**
     * Same arithmetic as above, but the caller supplies the scale, so no Context is needed.
     */
    public static int dip2px(float dp, float density) {
        int px = (int) (dp * density + 0.5f);
        return px;
    }

    public static int px2dip(float px, float density) {
        int dp = (int) (px / density + 0.5f);
        return dp;
    }

    public static int px2sp(float px, float fontScale) {
        int sp = (int) (px / fontScale + 0.5f);
        return sp;
    }

    public static int sp2px(float sp, float fontScale) {
        int px = (int) (sp * fontScale + 0.5f);
        return px;
    }

    /**
     * Reads the default display through the window service, while the methods below read the
     * Resources metrics.
     */
    public static DisplayMetrics getScreenDetails(Context aContext) {
        WindowManager wm = (WindowManager) aContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics;
    }

    public static String getScreenType(Context aContext) {
        int width[] = new int[2];
        DisplayMetrics dm = new DisplayMetrics();
        dm = aContext.getResources().getDisplayMetrics();
        width[0] = dm.widthPixels * 1;
        width[1] = dm.heightPixels * 1;

        // Only the width decides: below 640 gives "_m", 1080 and up gives "_x", and 640 to 1079
        // gives "_h". For example, 720 gives "_h".
        if (width[0] < 640) {
            return ("_m");
        } else if (width[0] >= 1080 && width[0] != 640) {
            if (width[0] >= 1080) {
                {
                    return ("_x");
                }
            } else {
                return ("_m");
            }
        } else {
            return ("_h");

        }

    }
    public static int[] getScreenSize(Context aContext) {
        DisplayMetrics dm = new DisplayMetrics();

        dm = aContext.getResources().getDisplayMetrics();

        // Index 0 holds widthPixels, index 1 heightPixels and index 2 densityDpi.
        int ScreenSize[] = new int[3];

        ScreenSize[0] = dm.widthPixels;
        ScreenSize[1] = dm.heightPixels;
        ScreenSize[2] = dm.densityDpi;
        return ScreenSize;
    }

    /**
     * Must run before the activity adds its content view, because requestWindowFeature throws once
     * content exists.
     */
    public static void setFullNoTitleScreen(Activity app) {
        app.setTheme(android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        app.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int flag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        app.getWindow().setFlags(flag, flag);
    }
}
