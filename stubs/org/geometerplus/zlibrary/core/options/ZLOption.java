// Stand-in for org.geometerplus.zlibrary.core.options.ZLOption (the app's customised FBReader engine, not served; a plain stand-in: the engine lays out and draws nothing here): a setting kept in memory under its group and name.
package org.geometerplus.zlibrary.core.options;

public abstract class ZLOption<T> {
    private T mValue;

    protected ZLOption(T defaultValue) {
        mValue = defaultValue;
    }

    public T getValue() {
        return mValue;
    }

    public void setValue(T value) {
        mValue = value;
    }
}
