// Replacement for skin.support.content.res.SkinCompatResources (skin-support library, not served):
// resolves a resource in the skin in use; the app loads only its default skin, whose resources are
// the app's own.
package skin.support.content.res;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

public class SkinCompatResources {
    public static int getColor(Context context, int resId) {
        return context.getColor(resId);
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        return context.getColorStateList(resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
