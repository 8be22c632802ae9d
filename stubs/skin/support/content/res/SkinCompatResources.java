// Replacement for skin.support.content.res.SkinCompatResources (skin-support library, not served):
// resolves a resource in the skin in use. A skin's colour is the app's colour named after the
// default one with the skin's name (reader_sence_bg_color_night); one the skin lacks stays the default.
package skin.support.content.res;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import skin.support.SkinCompatManager;

public class SkinCompatResources {
    public static int getColor(Context context, int resId) {
        SkinCompatManager manager = SkinCompatManager.getInstance();
        if (manager != null && !manager.getCurSkinName().isEmpty()) {
            Resources res = context.getResources();
            int skinId = res.getIdentifier(res.getResourceEntryName(resId) + "_" + manager.getCurSkinName(), "color",
                    res.getResourcePackageName(resId));
            if (skinId != 0) {
                resId = skinId;
            }
        }
        return context.getColor(resId);
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        return context.getColorStateList(resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
