// Stand-in for org.geometerplus.zlibrary.core.options.ZLBooleanOption (the app's customised FBReader engine, not served; a plain stand-in: the engine lays out and draws nothing here): a yes/no setting.
package org.geometerplus.zlibrary.core.options;

public class ZLBooleanOption extends ZLOption<Boolean> {
    public ZLBooleanOption(boolean defaultValue) {
        super(defaultValue);
    }
}
