// Stand-in for org.geometerplus.zlibrary.core.filesystem.ZLPhysicalFile (the app's customised FBReader engine, not served; a plain stand-in: the engine lays out and draws nothing here): a file on the device.
package org.geometerplus.zlibrary.core.filesystem;

public class ZLPhysicalFile extends ZLFile {
    private final String mPath;

    public ZLPhysicalFile(String path) {
        mPath = path;
    }

    @Override
    public String getPath() {
        return mPath;
    }
}
