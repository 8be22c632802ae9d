// Stand-in for org.geometerplus.zlibrary.text.hyphenation.ZLTextHyphenator (the app's customised FBReader engine, not served; a plain stand-in: the engine lays out and draws nothing here): hyphenation patterns per language; Chinese text needs none.
package org.geometerplus.zlibrary.text.hyphenation;

public class ZLTextHyphenator {
    private static final ZLTextHyphenator sInstance = new ZLTextHyphenator();
    private String mLanguage;

    public static ZLTextHyphenator Instance() {
        return sInstance;
    }

    public void load(String language) {
        mLanguage = language;
    }
}
