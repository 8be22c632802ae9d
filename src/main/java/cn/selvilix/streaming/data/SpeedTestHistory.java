/*
 * Keeps only the latest speed test result, a wifi value, speed and time interval, as one JSON
 * string in preferences; each save replaces the previous record.
 */
package cn.selvilix.streaming.data;

import android.text.TextUtils;

import cn.selvilix.streaming.util.PreferenceManager;
import cn.selvilix.streaming.util.Util;

public class SpeedTestHistory {
    private static final String NAME = "SpeedTestHistory";

    public String wifi;
    public long speed;
    public long timeInterval;

    public void save() {
        // Nothing is written when wifi is empty or speed is 0 or less, so the stored record keeps
        // its earlier value.
        if (!TextUtils.isEmpty(wifi) && speed > 0) {
            String strBssid = Util.ObjToJson(this);
            PreferenceManager.getInstance().save(NAME, strBssid);
        }
    }

    public static SpeedTestHistory get() {
        String str = PreferenceManager.getInstance().retriveStringPreference(NAME);
        return Util.loadObject(str, SpeedTestHistory.class);
    }
}
