/*
 * Makes a shallow copy of a JSONObject: the new object has the same keys and shares nested objects
 * and arrays with the source; null input yields an empty object.
 */
package app.util2;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    public static JSONObject copyJson(JSONObject jsonObject) {
        JSONObject outObj = new JSONObject();
        if (jsonObject == null) {
            return outObj;
        }
        try {
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                outObj.put(key, jsonObject.opt(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return outObj;
    }

}
