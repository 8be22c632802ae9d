/*
 * Loads book covers and avatars into an ImageView with Glide, showing a default book image when
 * the path is empty or loading fails. Calls with a null view do nothing, and requests are skipped
 * when the context is an already destroyed Activity.
 */
package com.ixneren.reader.ui.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.ixneren.reader.R;
import app.image.RoundedCornersTransformation;

public class LoadImageUtil {

    public static void loadStringPath(Context context, String path, final ImageView imageView) {
        if (imageView == null) {return;}
        if(!TextUtils.isEmpty(path)) {
            try {
                // Short-circuit order matters: isDestroyed exists only from API 17, so older
                // devices skip the check and always load, and non-Activity contexts are never
                // checked. Exceptions are swallowed, leaving the view unchanged.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !(context instanceof Activity) || !((Activity) context).isDestroyed()) {
                    // Bitmaps go to a target bound to the view, so an earlier
                    // request is cancelled when the view is reused.
                    Glide.with(context)
                            .load(path)
                            .asBitmap()
                            .dontAnimate()
                            .error(R.drawable.default_book_bg_small)
                            .into(new BitmapImageViewTarget(imageView));
                }
            }catch (Exception e){}
        }else {
            imageView.setImageResource(R.drawable.default_book_bg_small);
        }
    }
    /**
     * Same flow as loadStringPath, adding a rounded-corner transform of radius 90 before the
     * bitmap reaches the view.
     */
    public static void loadStringCirle(Context context, String path, final ImageView imageView) {
        if (imageView == null) {return;}
        if(!TextUtils.isEmpty(path)) {
            try {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !(context instanceof Activity) || !((Activity) context).isDestroyed()) {
                    Glide.with(context)
                            .load(path)
                            .asBitmap()
                            .dontAnimate()
                            .error(R.drawable.default_book_bg_small)
                            .transform(new RoundedCornersTransformation(context, 90))
                            .into(new BitmapImageViewTarget(imageView));
                }
            }catch (Exception e){}
        }else {
            imageView.setImageResource(R.drawable.default_book_bg_small);
        }
    }

    /**
     * Loads a resource id straight into the view; unlike the string loaders there is no empty
     * check and no catch, so errors from Glide propagate.
     */
    public static void loadRid(Context context, int rid, ImageView imageView) {
        if (imageView == null) {return;}
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !(context instanceof Activity) || !((Activity) context).isDestroyed()) {
            Glide.with(context)
                    .load(rid)
                    .error(R.drawable.default_book_bg_small)
                    .into(imageView);
        }
    }
}
