/*
 * Keeps each book's bookmarks as MarkPointBean records in a file named by the book path's hash
 * plus a .marks suffix, reusing DataBackupHelper for the file format and ChapterManagement for the
 * existence check. Adding loads the whole list, moves or prepends the mark so the newest sits at
 * index 0, and rewrites the file. Deleting filters the list and removes the file once nothing is
 * left.
 */
package org.telnorix.data;

import java.io.File;
import java.util.Vector;

import org.telnorix.bean.MarkPointBean;
import org.telnorix.core.PathHolder;
import org.telnorix.utils.RandomFile;

public class BookMarkManagement extends ChapterManagement {

    private static final String SUFFIX = ".marks";

    /**
     * 增加书签
     *
     * @param fullpath
     * @param mark
     * @return
     */
    public static final boolean addBookMark(String fullpath, MarkPointBean mark) {
        boolean ret = false;
        if (fullpath == null || mark == null) {
            return ret;
        }
        // A null result means no readable file, and the new mark then becomes a one-entry list.
        MarkPointBean[] marks = loadBookMarks(fullpath);
        if (marks != null) {
            // Marks are matched on offset only. Worked: offsets [10,20,30] plus a mark at 30 gives
            // i=2, the loop shifts the list to [10,10,20], and slot 0 takes the new mark, giving
            // [30,10,20]. A new offset 40 is prepended instead, giving [40,10,20,30]. When i is 0
            // the stored entry stays as it is and the list is rewritten unchanged.
            int i = -1;
            for (int k = 0; k < marks.length; k++) {
                if (marks[k].offset == mark.offset) {
                    i = k;
                    break;
                }
            }
            if (i > 0) {
                for (int k = i; k > 0; k--) {
                    marks[k] = marks[k - 1];
                }
                marks[0] = mark;

            } else if (i <= -1) {
                MarkPointBean[] temps = new MarkPointBean[marks.length + 1];
                System.arraycopy(marks, 0, temps, 1, marks.length);
                temps[0] = mark;
                marks = temps;
            }
        } else {
            marks = new MarkPointBean[]{mark};
        }
        ret = writeBookMarks(fullpath, marks);
        return ret;
    }

    /**
     * 删除书签
     *
     * @param fullpath
     * @param mark
     * @return
     */
    public static final boolean deleteMarks(String fullpath, MarkPointBean mark) {
        boolean ret = false;
        if (fullpath == null || mark == null) {
            return ret;
        }
        MarkPointBean[] marks = loadBookMarks(fullpath);
        if (marks != null) {
            // Every entry that MarkPointBean.equal matches is dropped, not just the first.
            Vector<MarkPointBean> temps = new Vector<>();
            for (int k = 0; k < marks.length; k++) {
                if (!marks[k].equal(mark)) {
                    temps.add(marks[k]);
                }
            }
            marks = new MarkPointBean[temps.size()];
            for (int k = 0; k < marks.length; k++) {
                marks[k] = temps.elementAt(k);
            }
        }
        // An empty or unreadable list removes the file instead. Its path is built the same way
        // DataBackupHelper builds it, so the two must stay in step.
        if (marks != null && marks.length != 0)
            ret = writeBookMarks(fullpath, marks);
        else {
            File dir = PathHolder.getDirByAbs(PathHolder.MARKPOINT);
            String path = dir.getAbsolutePath() + "/" + fullpath.hashCode() + SUFFIX;
            ret = RandomFile.delete(path);
        }

        return ret;
    }

    public static final MarkPointBean[] loadBookMarks(String fullpath) {
        return DataBackupHelper
                .loadMarkPointBeans(fullpath, SUFFIX);
    }

    public static final boolean writeBookMarks(String fullpath,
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
