package app.util;

import app.util2.PopupHelper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;

/**
 * Reads a local book file as text.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    /** The file's text in its own charset (UTF-8, UTF-16 or GBK). */
    public static String readFile(File file) throws IOException {
        String charset = PopupHelper.detectFileCharset(file);
        return new String(Files.readAllBytes(file.toPath()), Charset.forName(charset));
    }
}
