package slideback.ui.helper;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ViewUtils {

    /** The activity behind {@code context}, unwrapping context wrappers; null if there is none. */
    public static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
