/*
 * Resolves, creates, reads, writes, measures and deletes the reader's files on local storage. Each
 * path helper goes through dir, which creates missing folders, and then through file, which can
 * also create the empty file. Callers therefore get a File without checking folders first. Reads
 * go through readAll and turn a missing or unreadable file into null. Writes create parent folders
 * and print failures rather than throw them.
 */
package com.brametia.reader.utils;

import android.content.res.AssetManager;
import android.os.Environment;

import app.util2.AppConstants2;
import app.util2.AppContext;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;

/**
 * File helpers of the reader: the chapter cache (one encrypted text file and one JSON file per
 * chapter, under AppConstants2.BOOK_CACHE_DIR/bookId/), the files that the Wi-Fi transfer
 * receives (under AppConstants2.BOOK_DIR) and asset reads.
 */
public class FileUtils {

    private static File dir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            // The result of mkdirs is not checked; the File is returned even when the folder could
            // not be made.
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * The file, created empty when create is set and it does not exist yet.
     */
    private static File file(File dir, String name, boolean create) {
        File file = new File(dir, name);
        if (create && !file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                // A failed create is only printed and the File is still returned, so exists() is
                // how a caller can tell.
                e.printStackTrace();
            }
        }
        return file;
    }

    /** A chapter's cached text; its title ("Vip"/"Free" and the chapter's update time) tells a preview from the whole text. */
    public static File getChapterFile(String bookId, long chapterId, String title, boolean create) {
        // The title is appended to the id: chapter 12 with title "Vip1700" becomes
        // "12Vip1700.txt", and with a null title it becomes "12.txt".
        return file(dir(AppConstants2.BOOK_CACHE_DIR + bookId), chapterId + (title == null ? "" : title) + ".txt", create);
    }

    public static File getChapterFile2(String bookId, long chapterId, String title, boolean create) {
        // This file lives under BOOK_DIR and is named by the chapter id alone; the title argument
        // does not affect it.
        return file(dir(AppConstants2.BOOK_DIR + bookId), chapterId + ".txt", create);
    }

    public static File getChapterJsonFile(String bookId, long chapterId, boolean create) {
        return file(dir(AppConstants2.BOOK_CACHE_DIR + bookId), chapterId + ".json", create);
    }

    /** The whole file, or null when it can't be read. */
    public static byte[] readFileData(File file) {
        // A missing file gives null without an exception, the same as a read error.
        if (file == null || !file.exists()) {
            return null;
        }
        try {
            InputStream in = new FileInputStream(file);
            try {
                return readAll(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getFileOutputString(String path, String charset) {
        byte[] data = readFileData(new File(path));
        if (data == null) {
            return null;
        }
        try {
            return new String(data, charset);
        } catch (IOException e) {
            return null;
        }
    }

    public static void writeFile(String path, byte[] data, boolean append) {
        // Null data writes nothing and does not create the file. With append false, the file's
        // earlier content is replaced.
        if (data == null) {
            return;
        }
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try {
            FileOutputStream out = new FileOutputStream(file, append);
            try {
                out.write(data);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void writeFile(String path, String content, boolean append) {
        if (content != null) {
            // Encoded as UTF-8 whatever the platform's default charset is.
            writeFile(path, content.getBytes(java.nio.charset.StandardCharsets.UTF_8), append);
        }
    }

    public static boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** Bytes in the folder and all below it. */
    public static long getFolderSize(String path) {
        File file = new File(path);
        if (!file.isDirectory()) {
            // A plain file counts its own length. A path that does not exist gives 0, because
            // File.length returns 0 for it.
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child.getPath());
            }
        }
        return size;
    }

    /** For example 0B, 512B, 1.50KB, 2.00MB, 1.20GB. */
    public static String formatFileSizeToString(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        // 1023 gives "1023B", 1024 gives "1.00KB" and 1536 gives "1.50KB"; each unit starts at
        // 1024 of the one before.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    public static boolean isExistsInAssets(AssetManager assets, String path) {
        try {
            // Opening the asset is the whole check; the stream is closed at once.
            InputStream in = assets.open(path);
            in.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** An asset of the application, or null when there is none. A leading '/' is dropped. */
    public static byte[] readAssets(String path) {
        // Asset paths are relative to the assets root, so "/wifi/index.html" is read as
        // "wifi/index.html".
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        try {
            InputStream in = AppContext.getAppContext().getAssets().open(path);
            try {
                return readAll(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        // read returns -1 only at the end of the stream; shorter reads are copied for the count
        // actually read.
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    public static File createWifiTempFile() throws IOException {
        // createTempFile puts a unique part between "wifi" and ".tmp", so uploads running at the
        // same time get separate files.
        return File.createTempFile("wifi", ".tmp", dir(AppConstants2.BOOK_CACHE_DIR));
    }

    public static File createWifiTranfesFile(String fileName) {
        // Creates the empty file when it is absent, whereas getWifiTranfesFile below only names
        // the file.
        return file(dir(AppConstants2.BOOK_DIR), fileName, true);
    }

    public static File getWifiTranfesFile(String fileName) {
        return new File(dir(AppConstants2.BOOK_DIR), fileName);
    }

    /** The files received so far, as a JSON array of names. */
    public static String getWifiTransferFileAll() {
        org.json.JSONArray names = new org.json.JSONArray();
        File[] files = dir(AppConstants2.BOOK_DIR).listFiles();
        if (files != null) {
            for (File f : files) {
                // Only regular files are listed and folders are skipped; an empty or unreadable
                // folder gives "[]".
                if (f.isFile()) {
                    names.put(f.getName());
                }
            }
        }
        return names.toString();
    }

    public static InputStream getBytesFromFile(File file) throws IOException {
        // The caller owns the returned stream and must close it.
        return new FileInputStream(file);
    }

    public static void fileChannelCopy(File from, File to) throws IOException {
        FileInputStream in = new FileInputStream(from);
        // FileOutputStream opened without append empties the target before the copy.
        FileOutputStream out = new FileOutputStream(to);
        try {
            FileChannel source = in.getChannel();
            source.transferTo(0, source.size(), out.getChannel());
        } finally {
            in.close();
            out.close();
        }
    }

    public static void deleteFileOrDirectory(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // listFiles is null for a plain file, so only folders recurse. Children are deleted first
        // because a folder that is not empty is not deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFileOrDirectory(child);
            }
        }
        file.delete();
    }
}
