// Stand-in for org.geometerplus.fbreader.fbreader.ColorProfile (the app's customised FBReader engine, not served; a plain stand-in: the engine lays out and draws nothing here): the reading colours: wallpaper, background and text.
package org.geometerplus.fbreader.fbreader;

import org.geometerplus.zlibrary.core.options.ZLColorOption;
import org.geometerplus.zlibrary.core.options.ZLStringOption;
import org.geometerplus.zlibrary.core.util.ZLColor;

public class ColorProfile {
    public final ZLStringOption WallpaperOption = new ZLStringOption("");
    public final ZLColorOption BackgroundOption = new ZLColorOption(new ZLColor(0xFFFFFF));
    public final ZLColorOption RegularTextOption = new ZLColorOption(new ZLColor(0));
}
