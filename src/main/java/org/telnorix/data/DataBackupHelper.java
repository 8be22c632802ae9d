/*
 * Serializes arrays of MarkPointBean to and from one file per book and suffix under the mark-point
 * directory, named by the book path's hashCode. The format is written with DataOutputStream and
 * read back with DataInputStream in the same order: an int count, then for each record type,
 * chapter and offset as ints, describe and chapterId as modified UTF-8, and the percent and
 * creation time as longs. Callers pass the suffix, which keeps chapter files and bookmark files
 * apart.
 */
package org.telnorix.data;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Vector;

import org.telnorix.bean.MarkPointBean;
import org.telnorix.core.PathHolder;
import org.telnorix.utils.RandomFile;

public class DataBackupHelper {

    /**
     * Returns null when the directory or path is null, when the file is absent, or when any read
     * fails. A file cut short mid-record yields null rather than the records read so far.
     */
    public static final MarkPointBean[] loadMarkPointBeans(String fullpath, String suffix) {
        DataInputStream dis = null;
        Vector<MarkPointBean> temps = null;
        FileInputStream fis = null;
        File dir = PathHolder.getDirByAbs(PathHolder.MARKPOINT);
        if (dir == null || fullpath == null) {
            return null;
        }
        temps = new Vector<MarkPointBean>();
        String path = dir.getAbsolutePath() + "/" + fullpath.hashCode()
                + suffix;
        boolean fileExist = PathHolder.fileExist(path);
        try {
            if (fileExist) {
                fis = new FileInputStream(path);
                dis = new DataInputStream(fis);
                int rpCount = dis.readInt();
                for (int i = 0; i < rpCount; i++) {
                    int type = dis.readInt();
                    int chapter = dis.readInt();
                    int offset = dis.readInt();
                    String describe = dis.readUTF();
                    String chapterId = dis.readUTF();
                    long persion = dis.readLong();
                    MarkPointBean mp = new MarkPointBean(type, chapter, offset, describe, chapterId, persion);
                    // createTime is not a constructor argument, so it is set after construction.
                    // It must be read last to match the write order.
                    mp.createTime = dis.readLong();
                    temps.add(mp);
                }

                MarkPointBean[] beans = new MarkPointBean[temps.size()];
                for (int i = 0; i < beans.length; i++) {
                    beans[i] = temps.elementAt(i);
                }
                return beans;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (dis != null) {
                    dis.close();
                }
                if (fis != null) {
                    fis.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;

    }

    /**
     * Returns the raw file bytes without parsing them, or null when there is no directory, path or
     * file, or when reading throws.
     */
    public static final byte[] loadMarkPointBeanBytes(String fullpath, String suffix) {
        File dir = PathHolder.getDirByAbs(PathHolder.MARKPOINT);
        if (dir == null || fullpath == null) {
            return null;
        }
        String path = dir.getAbsolutePath() + "/" + fullpath.hashCode()
                + suffix;
        boolean fileExist = PathHolder.fileExist(path);
        if (!fileExist) {
            return null;
        }
        File f = new File(path);
        byte[] bs = new byte[(int) f.length()];
        try {
            FileInputStream fis = new FileInputStream(f);
            fis.read(bs);
            fis.close();
            return bs;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static final boolean writeMarkPointBeans(String fullpath,
                                                   MarkPointBean[] marks, String suffix) {
        boolean ret = false;
        File dir = PathHolder.getDirByAbs(PathHolder.MARKPOINT);
        if (dir == null || fullpath == null) {
            return ret;
        }
        String path = dir.getAbsolutePath() + "/" + fullpath.hashCode()
                + suffix;
        // A null array deletes the file instead of writing it. An empty array writes a file
        // holding just a zero count.
        if (marks == null) {
            return RandomFile.delete(path);
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            int rpCount = marks.length;
            dos.writeInt(rpCount);
            for (int i = 0; i < rpCount; i++) {
                MarkPointBean mp = marks[i];
                dos.writeInt(mp.type);
                dos.writeInt(mp.chapter);
                dos.writeInt(mp.offset);
                // writeUTF throws on a null string, and the catch then returns false without
                // touching the file, so describe and chapterId must be non-null.
                dos.writeUTF(mp.describe);
                dos.writeUTF(mp.chapterId);
                dos.writeLong(mp.persent);
                dos.writeLong(mp.createTime);
            }
            // The whole buffer is built in memory first, so the file is written in one call, and
            // only after every record has been encoded.
            dos.close();
            baos.close();
            return RandomFile.write(path, baos.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

}
