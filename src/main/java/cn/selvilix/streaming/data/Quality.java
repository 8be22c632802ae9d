/*
 * Stores the chosen stream quality as an int index in preferences and reads it back, limited to
 * the defined options. QualityOptions pairs each index with a display name, and both lookups fall
 * back to QualityOptionSmooth when nothing matches.
 */
package cn.selvilix.streaming.data;

import cn.selvilix.streaming.util.PreferenceManager;

public class Quality {

    private static final String KEY_QUALITY = "KEY_QUALITY";

    public static void setOption(QualityOptions options) {
        PreferenceManager.getInstance().save(KEY_QUALITY, options.index);
    }

    /**
     * Any stored index outside 1 to 2, for example 0 or 3, is read as 1 (Smooth), so callers
     * always get a defined option.
     */
    public static int option() {
        int index = PreferenceManager.getInstance().retriveIntPreference(KEY_QUALITY);
        if (index < QualityOptions.QualityOptionSmooth.index ||
                index > QualityOptions.QualityOptionHigh.index) {
            index = QualityOptions.QualityOptionSmooth.index;
        }
        return index;
    }

    /**
     * The index is the value that is persisted and sent in ConnectData.quality.
     */
    public enum QualityOptions {
        QualityOptionSmooth("流畅", 1),
        QualityOptionHigh("高清", 2);

        private String name;
        private int index;

        QualityOptions(String name, int index) {
            this.name = name;
            this.index = index;
        }

        public int getIndex() {
            return index;
        }

        public String getName() {
            return name;
        }

        /**
         * Matches on the display name; an unknown or null name gives Smooth rather than null.
         */
        public static QualityOptions getOptions(String name) {
            QualityOptions[] optionses = QualityOptions.values();
            for (QualityOptions options : optionses) {
                if (options.name.equals(name)) {
                    return options;
                }
            }
            return QualityOptionSmooth;
        }

        /**
         * Index 2 gives High, and any value other than 1 or 2 falls back to Smooth.
         */
        public static QualityOptions getOptions(int index) {
            QualityOptions[] optionses = QualityOptions.values();
            for (QualityOptions options : optionses) {
                if (options.index == index) {
                    return options;
                }
            }
            return QualityOptionSmooth;
        }
    }
}
