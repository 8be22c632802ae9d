// Stand-in for org.geometerplus.zlibrary.core.application.ZLKeyBindings (the app's customised FBReader engine, not served; a plain stand-in: the engine lays out and draws nothing here): which action each key runs.
package org.geometerplus.zlibrary.core.application;

import java.util.HashMap;
import java.util.Map;

public class ZLKeyBindings {
    private final Map<String, String> mBindings = new HashMap<>();

    public void bindKey(int key, boolean longPress, String actionId) {
        mBindings.put(key + (longPress ? ":long" : ""), actionId);
    }

}
