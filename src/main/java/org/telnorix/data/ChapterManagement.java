/*
 * Stores a book's chapter list as MarkPointBean records in the shared mark-point directory, in a
 * file named by the book path's hash plus a .chapters suffix, with reads and writes going through
 * DataBackupHelper. The protected exist(String, String) builds the same file name for any suffix,
 * so a subclass such as BookMarkManagement can reuse it with its own suffix.
 */
package org.telnorix.data;

import java.io.File;

import org.telnorix.bean.MarkPointBean;
import org.telnorix.core.PathHolder;

public class ChapterManagement {

    private static final String SUFFIX = ".chapters";

    /**
     * Returns false when the directory or path is null. Two paths with equal hashCode values map
     * to the same file.
     */
    protected static final boolean exist(String fullpath, String suffix) {
        File dir = PathHolder.getDirByAbs(PathHolder.MARKPOINT);
        boolean ret = false;
        if (dir != null && fullpath != null) {
            String path = dir.getAbsolutePath() + "/" + fullpath.hashCode()
                    + suffix;
            ret = PathHolder.fileExist(path);
        }
        return ret;
    }

    public static final MarkPointBean[] loadChapters(String fullpath) {
        return DataBackupHelper
                .loadMarkPointBeans(fullpath, SUFFIX);
    }

    public static final boolean writeChapters(String fullpath,
                                              MarkPointBean[] marks) {
        return DataBackupHelper.writeMarkPointBeans(fullpath, marks, SUFFIX);
    }

    public static byte[] loadData(String fullpath) {
        return DataBackupHelper
                .loadMarkPointBeanBytes(fullpath, SUFFIX);
    }

    public static boolean exist(String fullpath) {
        return ChapterManagement.exist(fullpath, SUFFIX);
    }
}
