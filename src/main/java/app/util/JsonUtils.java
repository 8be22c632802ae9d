/*
 * Builds a new JSONObject with the same top-level keys and values; a null input gives an empty
 * object.
 */
package app.util;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * json工具
 */

public class JsonUtils {

    public static JSONObject copyJson(JSONObject json) {
        JSONObject jsonCopy = new JSONObject();
        if (json == null)
            return jsonCopy;

        try {
            // Each value from opt is put as is; a JSONException stops the loop, and the partly
            // filled copy is returned.
            for (Iterator iter = json.keys(); iter.hasNext();) {
                String key = (String) iter.next();
                jsonCopy.put(key, json.opt(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonCopy;
    }

}
