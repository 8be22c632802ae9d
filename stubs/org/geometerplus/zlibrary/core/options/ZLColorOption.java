// Stand-in for org.geometerplus.zlibrary.core.options.ZLColorOption (the app's customised FBReader engine, not served; a plain stand-in: the engine lays out and draws nothing here): a colour setting.
package org.geometerplus.zlibrary.core.options;

import org.geometerplus.zlibrary.core.util.ZLColor;

public class ZLColorOption extends ZLOption<ZLColor> {
    public ZLColorOption(ZLColor defaultValue) {
        super(defaultValue);
    }
}
