// Stand-in for org.geometerplus.zlibrary.core.options.ZLIntegerRangeOption (the app's customised FBReader engine, not served; a plain stand-in: the engine lays out and draws nothing here): a number setting kept within its range.
package org.geometerplus.zlibrary.core.options;

public class ZLIntegerRangeOption extends ZLOption<Integer> {
    public final int MinValue;
    public final int MaxValue;

    public ZLIntegerRangeOption(int minValue, int maxValue, int defaultValue) {
        super(defaultValue);
        MinValue = minValue;
        MaxValue = maxValue;
    }

    @Override
    public void setValue(Integer value) {
        super.setValue(Math.max(MinValue, Math.min(MaxValue, value)));
    }
}
