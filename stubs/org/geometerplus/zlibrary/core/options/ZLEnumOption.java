// Stand-in for org.geometerplus.zlibrary.core.options.ZLEnumOption (the app's customised FBReader engine, not served; a plain stand-in: the engine lays out and draws nothing here): a choice among an enum's values.
package org.geometerplus.zlibrary.core.options;

public class ZLEnumOption<T extends Enum<T>> extends ZLOption<T> {
    public ZLEnumOption(T defaultValue) {
        super(defaultValue);
    }
}
