// Stand-in for org.geometerplus.zlibrary.core.options.ZLStringOption (the app's customised FBReader engine, not served; a plain stand-in: the engine lays out and draws nothing here): a text setting.
package org.geometerplus.zlibrary.core.options;

public class ZLStringOption extends ZLOption<String> {
    public ZLStringOption(String defaultValue) {
        super(defaultValue);
    }
}
