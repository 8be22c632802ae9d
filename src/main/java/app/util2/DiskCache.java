package app.util2;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Text values kept as files in the app's cache folder, one file a key, optionally with a time to
 * live: an entry past its time reads as absent and is deleted.
 */
public final class DiskCache {

    private static final String EXPIRY_MARK = "\u0000expires:";
    private static DiskCache instance;

    private final File dir;

    private DiskCache(File dir) {
        this.dir = dir;
        if (!dir.exists()) dir.mkdirs();
    }

    public static synchronized DiskCache get(Context context) {
        if (instance == null) instance = new DiskCache(new File(context.getApplicationContext().getCacheDir(), "DiskCache"));
        return instance;
    }

    public static DiskCache getInstance(Context context) {
        return get(context);
    }

    /** The file of the key (the key's hash names it), whether it exists or not. */
    public File file(String key) {
        return new File(dir, String.valueOf(key.hashCode()));
    }

    public void put(String key, String value) {
        write(key, value);
    }

    public void putString(String key, String value) {
        write(key, value);
    }

    /** Same as {@link #putWithTime}. */
    public void putString(String key, String value, int seconds) {
        putWithTime(key, value, seconds);
    }

    /** Keeps the value for {@code seconds}. */
    public void putWithTime(String key, String value, int seconds) {
        write(key, EXPIRY_MARK + (System.currentTimeMillis() + seconds * 1000L) + "\n" + value);
    }

    /** The value, or null when absent or expired. */
    public String getAsString(String key) {
        File file = file(key);
        if (!file.isFile()) return null;
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            if (text.startsWith(EXPIRY_MARK)) {
                int end = text.indexOf('\n');
                long expires = Long.parseLong(text.substring(EXPIRY_MARK.length(), end));
                if (System.currentTimeMillis() > expires) {
                    file.delete();
                    return null;
                }
                text = text.substring(end + 1);
            }
            return text;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public String getString(String key) {
        return getAsString(key);
    }

    public boolean remove(String key) {
        return file(key).delete();
    }

    private void write(String key, String value) {
        try {
            Files.write(file(key).toPath(), (value == null ? "" : value).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            LogUtil.error(e);
        }
    }
}
