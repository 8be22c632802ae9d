/*
 * Reads three sections of the stored ad config: app ids, per-slot position settings and the list
 * of ad chances. Each public method fetches the same preference string from SpManager, opens its
 * "data" object and reads one child: "adConfigAppid", "adConfigPositon" or "adConfig". A missing
 * or empty string, a missing section or a JSON error gives an empty result rather than an
 * exception, with JSON errors logged through Logger. The methods share no parsed state, so they
 * can be called in any order.
 */
package app.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.belsara.gluepudding.ad.ADChance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads ad settings from the JSON string stored under app.util2.AppConstants2.AD_CONFIG_KEY. Each call parses that
 * string again, so a newer stored config is seen on the next call.
 */
public class AdConfigReader {
    /**
     * Created on the first getInstance call and reused after that.
     */
    public static AdConfigReader instance;
    /**
     * Looked up once, when the single instance is built.
     */
    public SpManager prefs = SpManager.getInstance();

    public static AdConfigReader getInstance() {
        if (instance == null) {
            instance = new AdConfigReader();
        }
        return instance;
    }

    /**
     * Returns a map with at most one entry, adName mapped to data.adConfigAppid[adName], so a
     * missing key yields an empty map and callers must check for it.
     */
    public HashMap<String, String> getAdAppIds(String adName) {
        HashMap<String, String> appids = new HashMap<>();
        String confString = this.prefs.getString(app.util2.AppConstants2.AD_CONFIG_KEY);
        if (confString != null && confString.length() > 0) {
            try {
                JSONObject jsonObject = new JSONObject(confString).getJSONObject("data");
                if (jsonObject.has("adConfigAppid")) {
                    JSONObject jsonObject2 = jsonObject.getJSONObject("adConfigAppid");
                    if (jsonObject2.has(adName)) {
                        appids.put(adName, jsonObject2.getString(adName));
                    }
                }
            } catch (JSONException e) {
                Logger.e(e, "");
            }
        }
        return appids;
    }

    /**
     * Copies every field of data.adConfigPositon[key] into a string map; for
     * {"id":"901","size":2,"ext":{"a":1}} the result is id→"901", size→"2", ext→"".
     */
    public HashMap<String, String> getAdPositions(String key) {
        JSONObject jsonObject;
        JSONException e;
        HashMap<String, String> position = new HashMap<>();
        String confString = this.prefs.getString(app.util2.AppConstants2.AD_CONFIG_KEY);
        if (confString != null && confString.length() > 0) {
            try {
                jsonObject = new JSONObject(confString).getJSONObject("data");
                if (jsonObject.has("adConfigPositon")) {
                    JSONObject jsonObject2 = jsonObject.getJSONObject("adConfigPositon");
                    if (jsonObject2.has(key)) {
                        JSONObject jsonObject3 = jsonObject2.getJSONObject(key);
                        Iterator<String> keys = jsonObject3.keys();
                        while (keys.hasNext()) {
                            String key2 = keys.next();
                            // toString turns numbers and booleans into their text form, so every
                            // value ends up as a String.
                            String value = jsonObject3.get(key2).toString();
                            // nested objects are stored as empty values
                            if (!value.startsWith("{") || !value.endsWith("}")) {
                                position.put(key2, value);
                            } else {
                                position.put(key2, "");
                            }
                        }
                    }
                }
            } catch (JSONException e2) {
                e = e2;
                Logger.e(e, "");
                return position;
            }
        }
        return position;
    }

    /**
     * Converts data.adConfig into ADChance objects with Gson, matching JSON field names to
     * ADChance fields.
     */
    public List<ADChance> getAdChances() {
        List<ADChance> chanceList = new ArrayList<>();
        String adConfigStr = this.prefs.getString(app.util2.AppConstants2.AD_CONFIG_KEY);
        if (adConfigStr != null && adConfigStr.length() > 0) {
            try {
                // optJSONArray gives null when "adConfig" is absent or not an array, which leads
                // to an empty list instead of a JSONException.
                JSONArray array = new JSONObject(adConfigStr).getJSONObject("data").optJSONArray("adConfig");
                if (array != null) {
                    // The anonymous TypeToken subclass keeps the element type, so Gson builds
                    // ADChance objects rather than generic maps; only JSONException is caught
                    // below, so an exception thrown by Gson reaches the caller.
                    List<ADChance> chances = (List) new Gson().fromJson(array.toString(), new TypeToken<List<ADChance>>() {
                    }.getType());
                    if (chances != null) {
                        chanceList.addAll(chances);
                    }
                }
            } catch (JSONException e) {
                Logger.e(e, "");
            }
        }
        return chanceList;
    }
}
