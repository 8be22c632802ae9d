// Stand-in for org.geometerplus.fbreader.formats.IChapterReadBook (the app's customised FBReader engine, not served; a plain stand-in: the engine lays out and draws nothing here): a book read by chapters.
package org.geometerplus.fbreader.formats;

public interface IChapterReadBook {
    BasicChapterReader getReader();
}
