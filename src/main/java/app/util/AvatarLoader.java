package app.util;

import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import app.util2.FileUtils2;

/**
 * The file path behind a picture's document Uri (from the system picker), for cropping.
 */
public final class AvatarLoader {

    private AvatarLoader() {
    }

    /** Downloads the picture at {@code url} and hands its file path to the observer. */
    public static void downloadImage(Context context, String url, io.reactivex.Observer<String> observer) {
        app.util2.ImageLoader2.downloadImage(context, url, observer);
    }

    /** Decodes the picture file at {@code path}; null when it can't be read. */
    public static android.graphics.Bitmap loadImage(String path) {
        return app.util2.ImageLoader2.loadBitmap(path);
    }

    /** The file path, or null when the Uri names no local file. */
    public static String getPath(Context context, Uri uri) {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String[] parts = docId.split(":");
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority) && parts.length > 1) {
                // Volumes other than the primary one are mounted under /storage by their id.
                String root = "primary".equalsIgnoreCase(parts[0])
                        ? Environment.getExternalStorageDirectory().getPath() : "/storage/" + parts[0];
                return root + "/" + parts[1];
            }
            if ("com.android.providers.media.documents".equals(authority) && parts.length > 1) {
                Uri images = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.parseLong(parts[1]));
                return FileUtils2.getPathFromUri(context, images);
            }
            if ("com.android.providers.downloads.documents".equals(authority)) {
                if (docId.startsWith("raw:")) return docId.substring(4);
                try {
                    Uri download = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    return FileUtils2.getPathFromUri(context, download);
                } catch (NumberFormatException e) {
                    return null;
                }
            }
        }
        return FileUtils2.getPathFromUri(context, uri);
    }
}
