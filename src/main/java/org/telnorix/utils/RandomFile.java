/*
 * RandomFile serves a file as a forward-only stream with a tracked byte offset, backed either by
 * the plain local file or by a chapter that ContentService decrypts fully into memory. The factory
 * getRandomFile opens it. locate then moves forward by skipping or moves backward by reopening.
 * read pulls bytes and advances the offset. Static helpers resolve an app folder on external
 * storage and write, append, copy, read, rename, delete or unzip files. The last error text is
 * kept in one static field shared by every instance and the factory, so it reflects whichever call
 * set it most recently.
 */
package org.telnorix.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.readerapi.network.ContentService;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 文件的随机读取和读写工具.
 */
public class RandomFile {
    /**
     * Shared by all instances: getRandomFile clears it, a successful instance read sets it to
     * null, and failed reads or seeks store the exception text.
     */
    private static String message = null;
    /**
     * Cached only once the folder exists, so a failed creation leaves it null and the next
     * getApproot call tries again.
     */
    private static File approot = null;

    private InputStream input;
    private boolean opened = false;
    /**
     * Counts bytes consumed from input so far; filesize stays -1 until reopen finds an existing
     * regular file.
     */
    private int offset = 0;
    private int filesize = -1;
    private boolean isLocalBook;
    private String fullpath;

    private RandomFile(String path, boolean isLocalBook) {
        this.isLocalBook = isLocalBook;
        fullpath = path;
    }

    /**
     * Builds the folder "data/<package name>" under the external storage directory. Any exception,
     * such as a failed package lookup, is printed and the method returns null.
     */
    public static File getApproot(Context context) {
        if (approot == null) {
            try {
                File sdcard = Environment.getExternalStorageDirectory();

                PackageManager pm = context.getPackageManager();
                PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
                String prefix = "/data/";

                File data = new File(sdcard, prefix + pi.packageName);
                if (!data.exists()) {
                    if (data.mkdirs()) approot = data;
                } else approot = data;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return approot;
    }

    /**
     * The local variable hides the static cache. The result of mkdirs is ignored, so the returned
     * folder may not exist, and the method returns null whenever the root could not be resolved.
     */
    public static File getApproot(Context context, String suffix) {
        File approot = getApproot(context);
        File folder = null;
        if (approot != null) {
            folder = new File(approot, suffix);
            folder.mkdirs();
        }
        return folder;
    }

    /**
     * 获得一个随机读写类实例.
     * @param path 文件路径.
     * @param isLocalBook 是否为本地书籍, 否则按加密章节解密读取.
     * @return RandomFile, 失败时为 null.
     */
    public final static RandomFile getRandomFile(String path, boolean isLocalBook) {
        RandomFile file = null;
        try {
            message = null;
            file = new RandomFile(path, isLocalBook);
            // A missing path throws nothing here, so the instance is still returned with opened
            // false. Its read and locate calls then fail instead.
            file.reopen();
        } catch (Exception ex) {
            // Catches failures from reopen, such as errors thrown while decrypting a chapter, and
            // keeps their text for getLastMessage.
            message = ex.getMessage();
            file = null;
        }
        return file;
    }

    /**
     * 获得上回操作的失败原因.
     * @return 错误信息.
     */
    public final static String getLastMessage() {
        return (message);
    }

    /**
     * 用于重新打开文件件.
     */
    private void reopen() throws Exception {
        opened = false;
        offset = 0;
        filesize = -1;

        // Closes the previous stream before a new one replaces it. When the file is missing, input
        // keeps pointing at the closed stream.
        close();

        File file = new File(fullpath);
        if (file != null && file.exists() && file.isFile()) {
            if (!isLocalBook) {
                final byte[] contents;
                // The whole decrypted chapter is held in memory, so filesize is the decrypted
                // length rather than the length of the file on disk.
                contents = new ContentService(ReaderApplication.getInstance()).decryptAndReadChapter(file);
                filesize = contents.length;
                input = new ByteArrayInputStream(contents, 0, filesize);
           } else {
                filesize = (int) file.length();
                input = new FileInputStream(file);
            }
            opened = true;
        }
    }

    /**
     * 用于关闭当前输入流.
     */
    public void closestream() {
        if (input != null) {
            try {
                input.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * 用于关闭随机读写类.
     */
    public void close() {
        closestream();
    }

    /**
     * 获得当前输入流,可以直接从这输入流中取数据.
     * @return InputStream
     */
    public InputStream getInutstream() {
        return (input);
    }

    /**
     * 定位到指定位置.
     * @param location 文件光标位置.
     * @return boolean 是否成功.
     */
    public boolean locate(long location) {
        // For example, at offset 100, locate(40) reopens the file, which resets offset to 0, and
        // the recursive call then skips 40 bytes. A location past filesize fails immediately.
        boolean success = true;
        if (opened && location <= filesize) {
            if (location > offset) {
                try {
                    // skip may pass over fewer bytes than requested, so offset grows by the count
                    // actually skipped.
                    offset += (int) input.skip(location - offset);
                } catch (IOException ex) {
                    setMessage(ex.getMessage());
                    success = false;
                }
            } else if (location < offset) {
                try {
                    reopen();
                    locate(location);
                } catch (Exception ex) {
                    setMessage(ex.getMessage());
                    success = false;
                }
            } else {
                success = false;
            }
        } else {
            success = false;
        }
        return success;
    }

    /**
     * 返回当前文件光标.
     * @return int 当前光标.
     */
    public int getLocation() {
        return offset;
    }

    /**
     * 返回文件大小.
     * @return int 文件大小.
     */
    public int getLength() {
        return filesize;
    }

    /**
     * 返回一个byte型数组.
     * @param length 需要返回的数组长度.
     * @return byte[]
     */
    public byte[] read(int length) {
        // Clamps the request to the bytes remaining and loops because one stream read may return
        // fewer bytes than asked. For example, with filesize 10 and offset 8, read(5) returns 2
        // bytes and leaves offset at 10. At the end of the data it returns an empty array, not
        // null.
        byte[] data = null;
        if (opened && offset <= filesize) {
            try {
                int length_ = Math.min(length, filesize - offset);
                ByteArrayOutputStream bos = new ByteArrayOutputStream();

                byte buff[] = new byte[length_];
                while (length_ > 0) {
                    int count = input.read(buff, 0, length_);
                    if (count > 0) {
                        length_ -= count;
                        bos.write(buff, 0, count);
                    } else break;
                }
                bos.close();

                data = bos.toByteArray();
                offset += data.length;
                setMessage(null);
            } catch (java.io.IOException ex) {
                setMessage(ex.getMessage());
                data = null;
            }
        }
        return data;
    }

    /**
     * 返回下一个字节.
     * @return 下一个字节, 读取失败时为 -1.
     */
    public int read() {
        byte[] data = read(1);
        // Masking maps bytes to 0..255, so a 0xFF byte comes back as 255 and -1 still signals end
        // of data or failure.
        int nextbyte = ((data != null && data.length == 1) ? data[0] & 0x000000ff : -1);
        return nextbyte;
    }

    private void setMessage(String value) {
        message = value;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns false for any null argument or any exception. It creates missing parent folders and
     * overwrites an existing file.
     */
    public final static boolean write(File dir, String filename, byte[] data) {
        boolean success = false;
        try {
            if (dir != null && filename != null && data != null) {
                if (!dir.exists()) dir.mkdirs();

                File oldfile = new File(dir, filename);
                FileOutputStream stream = new FileOutputStream(oldfile);
                stream.write(data);
                stream.flush();
                stream.close();

                success = true;
            }
        } catch (Exception ex) {
            success = false;
        }

        return success;
    }

    /**
     * Takes the directory part up to and including the last '/', so "/a/b/c.txt" gives "/a/b/".
     */
    public final static boolean write(String fullname, byte[] data) {
        boolean success = false;
        FileOutputStream stream = null;
        try {
            String dirname = fullname.substring(0, fullname.lastIndexOf('/') + 1);
            File dir = new File(dirname);
            dir.mkdirs();

            stream = new FileOutputStream(fullname);
            stream.write(data);
            stream.flush();
            stream.close();
            // Clearing the reference after a successful close stops the finally block from closing
            // the stream a second time.
            stream = null;

            success = true;
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return success;
    }

    /**
     * Copies in 8192-byte chunks until read returns no more bytes. Any exception yields false.
     */
    public final static boolean copyto(File src, File dst) {
        try {
            FileInputStream input = new FileInputStream(src);
            FileOutputStream output = new FileOutputStream(dst);

            byte buff[] = new byte[8192];
            while (true) {
                int len = input.read(buff);
                if (len > 0) output.write(buff, 0, len);
                else break;
            }
            input.close();
            output.close();
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    /**
     * Mode "rw" creates the file if it is absent. Seeking to its length places the UTF-8 bytes
     * after the existing content.
     */
    public final static boolean append(String fullname, String content) {
        boolean success = false;
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(fullname, "rw");
            raf.seek(raf.length());
            raf.write(content.getBytes("UTF-8"));
            raf.close();
            raf = null;

            success = true;
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return success;
    }

    /**
     * Sizes the buffer to the file length and fills it with one read call. Any exception,
     * including a missing file, yields null.
     */
    public final static byte[] read(File dir, String filename) {
        byte[] bytes = null;
        try {
            if (dir != null && filename != null) {
                File src = new File(dir, filename);

                bytes = new byte[(int) src.length()];
                FileInputStream stream = new FileInputStream(src);
                stream.read(bytes);
                stream.close();
            }
        } catch (Exception ex) {
            bytes = null;
        }
        return bytes;
    }

    /**
     * A missing file is logged and yields null. On success the bytes are returned from inside the
     * try block, and the finally block still closes the stream. Every other path falls through to
     * null.
     */
    public final static byte[] read(String fullname) {
        byte[] bytes = null;
        FileInputStream stream = null;
        try {
            File file = new File(fullname);
            if (file.exists() == true) {
                bytes = new byte[(int) file.length()];
                stream = new FileInputStream(file);
                stream.read(bytes);
                if (stream != null) return (bytes);
            } else {
                Log.e("Record.load", "file does not exist: " + file.getAbsolutePath());
                bytes = null;
            }
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        bytes = null;
        return (null);
    }

    /**
     * Returns renameTo's result. Exceptions are swallowed and give false.
     */
    public final static boolean rename(String fullname, String target) {
        boolean success = false;
        try {
            File src = new File(fullname);
            success = src.renameTo(new File(target));
        } catch (Exception ex) {
            ;
        }
        return success;
    }

    public final static boolean delete(String fullname) {
        return (delete(new File(fullname)));
    }

    /**
     * Deletes depth-first, so children go before their directory. It reports true whatever the
     * individual deletes return.
     */
    public final static boolean delete(File src) {
        if (src.isDirectory()) {
            File[] childs = src.listFiles();
            if (childs != null) {
                for (File file : childs) {
                    delete(file);
                }
            }
            src.delete();
            return true;
        }

        // A plain file is removed only if it is writable.
        if (src.canWrite()) {
            src.delete();
        }

        return true;
    }

    /**
     * Copies the entry byte by byte into a buffer. The buffer is flushed to the output when the
     * counter exceeds 4096, so each full block holds 4097 bytes, and the remainder is written at
     * end of stream. Exceptions propagate to the caller.
     */
    public static boolean extractfile(Context context, ZipFile zipfile, ZipEntry ze, String fullname, boolean silent) throws Exception {
        boolean result = false;
        InputStream ins = zipfile.getInputStream(ze);
        if (ins != null) {
            FileOutputStream output = new FileOutputStream(fullname);
            if (output != null) {
                ByteArrayOutputStream content = new ByteArrayOutputStream();

                int c;
                int n = 0;
                int block = 4096;
                while (true) {
                    c = ins.read();
                    if (c != -1) {
                        if (n > block) {
                            output.write(content.toByteArray());
                            content.reset();
                            n = 0;
                        }
                        n++;
                        content.write(c);
                    } else {
                        output.write(content.toByteArray());
                        output.close();
                        content.close();
                        ins.close();
                        result = true;
                        break;
                    }
                }
            }
        }
        return (result);
    }

}
