// Stand-in for org.geometerplus.fbreader.formats.m17k.ChapterReadingPreloader (the app's customised
// FBReader engine, not served; a plain stand-in: the engine lays out and draws nothing here): loads
// the next chapters ahead; with no engine nothing is preloaded, so there is no instance to drop.
package org.geometerplus.fbreader.formats.m17k;

public class ChapterReadingPreloader {
    public static void deleteInstance() {
    }
}
