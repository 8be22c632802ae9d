/*
 * Reads the advertising configuration stored as one JSON string in PreferenceStore under
 * AppConstants2.AD_CONFIG_KEY. It answers three queries on that string's "data" object: the
 * rotation chances from "adConfig", one app id from "adConfigAppid", and the slot ids for a named
 * ad from "adConfigPositon". Each query re-reads and re-parses the stored string, so a newly saved
 * config is seen on the next call. If the string is missing, empty or malformed, each query
 * returns an empty collection; parse errors are logged instead of thrown.
 */
package app.util2;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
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
 * 广告相关配置
 */
public class AdConfigManager {

    public PreferenceStore config;
    public static AdConfigManager instance = null;

    /**
     * Creates the shared instance on the first call and returns that same object afterwards. The
     * constructor stays public, so other instances can still be made directly.
     */
    public static AdConfigManager getInstance() {
        if (instance == null) {
            instance = new AdConfigManager();
        }
        return instance;
    }

    public AdConfigManager() {
        config = PreferenceStore.getInstance();
    }

    /**
     * 获取广告配置轮播几率
     */
    public List<ADChance> getAdChances() {
        List<ADChance> adChances = new ArrayList<>();
        String json = config.getString(AppConstants2.AD_CONFIG_KEY);
        if (json != null) {
            try {
                if (json.length() > 0) {
                    // A missing "data" object makes getJSONObject throw JSONException, which the
                    // handler turns into an empty list. A missing "adConfig" array is not treated
                    // as an error and also yields an empty list.
                    JSONObject obj = new JSONObject(json);
                    JSONObject data = obj.getJSONObject("data");
                    JSONArray arr = data.optJSONArray("adConfig");
                    if (arr == null) {
                        return adChances;
                    }
                    Gson gson = new Gson();
                    // Gson's parse exceptions are unchecked, so the handler below catches them
                    // explicitly.
                    List<ADChance> adList = gson.fromJson(arr.toString(), new TypeToken<List<ADChance>>() {
                    }.getType());
                    // Skips a null Gson result, so the caller always gets a list.
                    if (adList != null) {
                        adChances.addAll(adList);
                    }
                }
            } catch (JSONException | JsonParseException e) {
                Logger.e(e, "");

            }
        }
        return adChances;
    }

    /**
     * 获取广告接口id
     */
    public HashMap<String, String> getAppIds(String appKey) {
        HashMap<String, String> appIds = new HashMap<>();
        String json = config.getString(AppConstants2.AD_CONFIG_KEY);
        if (json != null) {
            try {
                if (json.length() > 0) {
                    JSONObject obj = new JSONObject(json);
                    JSONObject data = obj.getJSONObject("data");
                    if (data.has("adConfigAppid")) {
                        JSONObject appIdObj = data.getJSONObject("adConfigAppid");
                        // The returned map holds at most one entry, keyed by appKey; an absent key
                        // gives an empty map.
                        if (appIdObj.has(appKey)) {
                            appIds.put(appKey, appIdObj.getString(appKey));
                        }
                    }
                }
            } catch (JSONException e) {
                Logger.e(e, "");

            }
        }
        return appIds;
    }

    /**
     * 获得广告位置
     */
    public HashMap<String, String> getPositions(String adName) {
        HashMap<String, String> rs = new HashMap<>();
        String json = config.getString(AppConstants2.AD_CONFIG_KEY);
        if (json != null) {
            try {
                if (json.length() > 0) {
                    JSONObject obj = new JSONObject(json);
                    JSONObject data = obj.getJSONObject("data");
                    if (data.has("adConfigPositon")) {
                        JSONObject adPos = data.getJSONObject("adConfigPositon");
                        if (adPos.has(adName)) {
                            JSONObject pos = adPos.getJSONObject(adName);
                            Iterator<String> iterator = pos.keys();
                            while (iterator.hasNext()) {
                                String adKey = iterator.next();
                                String adPosition = pos.get(adKey).toString();
                                // Nested objects are recorded as an empty string and other values
                                // as their text. For example,
                                // {"banner":"123","count":5,"splash":{"id":1}} becomes
                                // banner→"123", count→"5" and splash→"".
                                if (adPosition.startsWith("{") && adPosition.endsWith("}")) {
                                    rs.put(adKey, "");
                                } else {
                                    rs.put(adKey, adPosition);
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                Logger.e(e, "");

            }
        }
        return rs;
    }

}
