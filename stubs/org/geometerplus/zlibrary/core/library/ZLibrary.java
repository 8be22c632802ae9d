// Stand-in for org.geometerplus.zlibrary.core.library.ZLibrary (the app's customised FBReader engine, not served; a plain stand-in: the engine lays out and draws nothing here): the engine's platform library.
package org.geometerplus.zlibrary.core.library;

public abstract class ZLibrary {
    private static ZLibrary ourImplementation;

    protected ZLibrary() {
        ourImplementation = this;
    }

    public static ZLibrary Instance() {
        return ourImplementation;
    }
}
