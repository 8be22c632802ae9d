/*
 * Reader constants shared across the process: bundled font file names, generic family names, a
 * style name, two layout mode codes and two setting keys, plus two mutable statics.
 */
package app.reader.config2;

public class ReaderConstants {

    /**
     * Starts empty. The ReaderManager constructor overwrites it with the builder's directory,
     * which is null when withReaderDir was never called.
     */
    public static String readerDir = "";

    public static final String FONT_KAITI = "kaiti.ttf";
    public static final String FONT_HEITI = "heiti.ttf";
    public static final String FONT_ALIBABA = "alibabapht.otf";
    public static final String FONT_SONGTI = "songti.ttf";
    public static final String FONT_YUANTI = "yuanti.ttf";

    public static final String FONT_FZLTH = "fzlth.ttf";
    public static final String FONT_FZYS = "fzys.ttf";
    public static final String FONT_FZQK = "fzqk.ttf";
    public static final String FONT_HYZS = "hyzs.ttf";
    public static final String FONT_HYQH = "hyqh.ttf";

    public static final String FONT_SANS = "sans";
    public static final String FONT_SERIF = "serif";
    public static final String FONT_MONOSPACE = "monospace";

    public static final String STYLE_NORMAL = "normal";
    /**
     * Not final and never assigned here, so it holds 0.0 until other code sets it.
     */
    public static float scrollSpeed;

    public static final int MODE_PAGED = 0;
    public static final int MODE_SCROLL = 1;

    public static final String KEY_AUTO_SCROLL = "auto_scroll";
    public static final String KEY_AUTO_SCROLL_SPEED = "auto_scroll_speed";
}
