package app.util;

import app.util2.PreferenceStore;

/**
 * The read-aloud settings, kept in the app's settings store (the file of {@link PreferenceStore}).
 */
public class SpManager extends PreferenceStore {

    private static SpManager instance;

    private SpManager() {
    }

    public static synchronized SpManager getInstance() {
        if (instance == null) {
            instance = new SpManager();
            instance.preferences = PreferenceStore.getInstance().getSharedPreferences();
        }
        return instance;
    }
}
