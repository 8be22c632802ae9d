package filter.util;

import android.content.Context;

/**
 * dp to pixels under the name that the classification menu calls.
 */
public class c_2 {

    public static int a(Context context, int dp) {
        return DimenUtils.dpToPx(context, dp);
    }
}
