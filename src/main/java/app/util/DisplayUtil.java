package app.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import com.belsara.gluepudding.R;

public class DisplayUtil {

    /**
     * Reads the default display through WindowManager; getScreenSize reads resource metrics
     * instead.
     */
    public static DisplayMetrics getDisplayMetrics2(Context context) {
        WindowManager localWindowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        localWindowManager.getDefaultDisplay().getMetrics(localDisplayMetrics);
        return localDisplayMetrics;
    }

    /**
     * @return 0：width，1：height， 2：densityDpi
     */
    public static int[] getScreenSize(Context mContext) {
        DisplayMetrics dm = new DisplayMetrics();
        dm = mContext.getResources().getDisplayMetrics();
        int[] size = new int[3];
        size[0] = dm.widthPixels;
        size[1] = dm.heightPixels;
        size[2] = dm.densityDpi;

        return size;
    }

    /**
     * Width under 640 gives "_m", 640 to 1079 gives "_h", and 1080 or more gives "_x"; e.g. 720
     * gives "_h". Height is not used.
     */
    public static String getImageSuffix(Context context) {
        int[] size = new int[2];
        DisplayMetrics dm = new DisplayMetrics();
        dm = context.getResources().getDisplayMetrics();
        size[0] = dm.widthPixels * 1;
        size[1] = dm.heightPixels * 1;
        String des = "_m";
        if (size[0] < 640) {

        } else if (size[0] >= 1080 && size[0] != 640) {
            if (size[0] >= 1080) {
                des = "_x";
            }

        } else {
            des = "_h";
        }
        return des;
    }

    /**
     * Converts density independent pixels to pixels based on the current device
     * display density.
     */
    public static int dpToPx(Context c, float dp) {
        // Adding 0.5 before the int cast rounds half up for positive values: 15dp at density 2.75
        // is 41.25, giving 41. Negative values truncate toward zero: -1.2 + 0.5 gives 0.
        return (int) (dp * c.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Converts pixels to DIPs based on the current device display density.
     */
    public static int pxToDp(Context c, float px) {
        return (int) (px / c.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int pxToSp(Context c, float px) {
        // scaledDensity includes the user's font scale, so results change with that setting.
        return (int) (px / c.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * Converts Scaled Pixels to pixels based on the current device font
     * rendering density.
     */
    public static int spToPx(Context c, float sp) {
        return (int) (sp * c.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * Multiplies two float arguments and rounds the result.
     */
    public static int multiplyRounded(float value1, float value2) {
        return (int) (value1 * value2 + 0.5f);
    }

    /**
     * Divides two float arguments and rounds the result.
     */
    public static int divideRounded(float value1, float value2) {
        // A zero divisor gives Infinity or NaN, which cast to Integer.MAX_VALUE or 0.
        return (int) (value1 / value2 + 0.5f);
    }

    /**
     * Divides two float arguments and rounds the result.
     */
    public static int quotientRounded(float quotient1, float quotient2) {
        return (int) (quotient1 / quotient2 + 0.5f);
    }

    /**
     * Multiplies two float arguments and rounds the result.
     */
    public static int productRounded(float factor1, float factor2) {
        return (int) (factor1 * factor2 + 0.5f);
    }

    public static void setFullScreenTheme(Activity activity) {
        activity.setTheme(R.style.AppTheme);
        // Must run before the content view is set, or Android throws. The theme is applied first
        // for the same reason.
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
