package lib.reader.common.utils;

import app.util2.PreferenceStore;

/**
 * The app's settings store under the name that the free-books screen uses: the same store as
 * {@link PreferenceStore}.
 */
public final class SharedPrefsUtils {

    private SharedPrefsUtils() {
    }

    public static PreferenceStore getInstance() {
        return PreferenceStore.getInstance();
    }
}
