/*
 * Locates reader font files, either by name among the app's "fonts" assets or as a file under the
 * reader directory. hasAsset returns false when the asset list is absent or cannot be read.
 */
package reader.text;

import android.content.res.AssetManager;

import java.io.File;
import java.io.IOException;

import app.reader.config2.ReaderConstants;

public class FontFiles {
    public static boolean hasAsset(AssetManager assets, String fontName) {
        String[] fontAssets;
        try {
            fontAssets = assets.list("fonts");
            if (fontAssets == null) {
                return false;
            }
            for (String asset : fontAssets) {
                if (asset.equals(fontName.trim())) {
                    return true;
                }
            }
        } catch (IOException ignore) {
        }
        return false;
    }

    public static String getFontPath(String fontName) {
        // The name is appended untrimmed and with no separator, unlike the trimmed match in
        // hasAsset.
        return ReaderConstants.readerDir + fontName;
    }

    /**
     * Returns null rather than a File when nothing exists at that path.
     */
    public static File findFontFile(String fontName) {
        File file = new File(getFontPath(fontName));
        if (file.exists()) {
            return file;
        }
        return null;
    }
}
