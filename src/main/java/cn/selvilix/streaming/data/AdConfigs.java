/*
 * Wraps a Gson-parsed list of AdConfig entries and renders it as one bracketed, comma-separated
 * string.
 */
package cn.selvilix.streaming.data;

import java.util.List;

public class AdConfigs {
    public List<AdConfig> apps;

    @Override
    public String toString() {
        // A null list gives an empty string rather than "[]", while an empty list gives "[]".
        String string = "";
        if (apps != null) {
            StringBuilder builder = new StringBuilder();
            builder.append("[");
            int length = apps.size();
            for (int i=0;i<length;i++) {
                builder.append(apps.get(i).toString());
                // The separator goes only between entries, so two entries print as "[a, b]" with
                // no trailing comma.
                if (i != length -1) {
                    builder.append(", ");
                }
            }
            builder.append("]");
            string = builder.toString();
        }
        return string;
    }
}
