// Stand-in for org.geometerplus.zlibrary.text.view.style.ZLTextBaseStyle (the app's customised FBReader engine, not served; a plain stand-in: the engine lays out and draws nothing here): the base text style; its font size.
package org.geometerplus.zlibrary.text.view.style;

import org.geometerplus.zlibrary.core.options.ZLIntegerRangeOption;

public class ZLTextBaseStyle {
    public final ZLIntegerRangeOption FontSizeOption = new ZLIntegerRangeOption(5, 72, 18);

    public int getFontSize() {
        return FontSizeOption.getValue();
    }
}
