/*
 * Collects one statistics event as key/value pairs and renders it as a URL query string. String
 * values are URL-encoded as UTF-8 when stored, numbers are stored as decimal text, and toString
 * joins the pairs with ampersands.
 */
package cn.selvilix.streaming.statistics;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class Stat {
    private HashMap<String, String> mEntries;

    public Stat(String type) {
        mEntries = new HashMap<String, String>();
        putString("type", type);
    }

    public void putString(String key, String value) {
        mEntries.put(key, urlEncode(value));
    }

    public void putLong(String key, long value) {
        mEntries.put(key, String.valueOf(value));
    }

    public boolean contains(String key) {
        return mEntries.containsKey(key);
    }

    public String getType() {
        return mEntries.get("type");
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : mEntries.entrySet()) {
            sb.append(String.format("%s=%s&", entry.getKey(), entry.getValue()));
        }
        // The constructor always adds "type", so the text is never empty when the trailing
        // ampersand is cut. HashMap gives no fixed pair order.
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    private String urlEncode(String orig) {
        String encoded = "";
        try {
            encoded = URLEncoder.encode(orig, "utf-8");
        } catch (UnsupportedEncodingException e) {
            // ignore
        }
        return encoded;
    }
}
