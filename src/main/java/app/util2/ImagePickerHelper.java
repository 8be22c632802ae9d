/*
 * Opens the Matisse gallery picker for images and checks whether a content Uri is a GIF. The
 * picker result goes back to the calling activity under the given request code.
 */
package app.util2;

import android.app.Activity;
import android.content.ContentResolver;
import android.net.Uri;

import app.util.GlideImageEngine;

import com.ixneren.reader.R;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

public class ImagePickerHelper {

    /**
     * Allows JPEG, PNG and GIF only, with selection numbering, up to maxCount items, and an
     * in-grid camera. Photos taken with the camera are saved through the app's file provider
     * authority.
     */
    public static void openImagePicker(Activity activity, int requestCode, int maxCount) {
        Matisse.from(activity)
            .choose(MimeType.of(
                MimeType.JPEG,
                MimeType.PNG,
                MimeType.GIF
            ))
            .countable(true)
            .maxSelectable(maxCount)
            .addFilter(new ImageSizeFilter(32, 32, 2 * 1024 * 1024))
            .gridExpectedSize(
                activity.getResources()
                    .getDimensionPixelSize(R.dimen.grid_expected_size)
            )
            .restrictOrientation(-1)
            .thumbnailScale(0.85f)
            .theme(R.style.Matisse_Zhihu)
            .imageEngine(new GlideImageEngine())
            .capture(true)
            .captureStrategy(
                new CaptureStrategy(true, "com.ixneren.reader.ImgProvider")
            )
            .forResult(requestCode);
    }

    public static boolean isGifUri(
        ContentResolver resolver,
        Uri uri
    ) {
        // Any exception during the type check, such as an unreadable Uri, gives false rather than
        // being passed on.
        try {
            return MimeType.GIF.checkType(resolver, uri);
        } catch (Exception exception) {
            return false;
        }
    }

    /** Same as {@link #isGifUri}. */
    public static boolean isGif(ContentResolver resolver, Uri uri) {
        // Delegates entirely to isGifUri.
        return isGifUri(resolver, uri);
    }
}
