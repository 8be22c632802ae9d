/*
 * Holds one ad entry parsed by Gson, where the JSON keys "source" and "id" fill sourceId and
 * appId; toString prints all four fields with US locale formatting.
 */
package cn.selvilix.streaming.data;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class AdConfig {

    @SerializedName("source")
    public int sourceId;
    @SerializedName("id")
    public int appId;
    public int mode;
    public int state;

    @Override
    public String toString() {
        return String.format(Locale.US,
                "{sourceId = %d, appId = %d, mode = %d, state = %d}",
                sourceId, appId, mode, state);
    }
}
