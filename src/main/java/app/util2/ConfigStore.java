package app.util2;

/**
 * The settings store under the name that the jobs and the config cache use: the same file as
 * {@link PreferenceStore}, so a value written through one is read through the other.
 */
public final class ConfigStore {

    private ConfigStore() {
    }

    public static PreferenceStore getInstance() {
        return PreferenceStore.getInstance();
    }
}
