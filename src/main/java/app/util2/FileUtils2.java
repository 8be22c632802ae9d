package app.util2;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

/**
 * Files of the app: its folders and log files, reading and writing text and streams, copying
 * assets, and deleting and counting files.
 */
public final class FileUtils2 {

    private FileUtils2() {
    }

    private static Context context() {
        return AppContext.getAppContext();
    }

    private static File dir(File dir) {
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    private static File externalOrInternal(String type) {
        File dir = context().getExternalFilesDir(type);
        return dir != null ? dir : new File(context().getFilesDir(), type == null ? "files" : type);
    }

    // ---- folders and paths

    /** The path of a file of the app's own files folder. */
    public static String getFilePath(String fileName) {
        return new File(dir(context().getFilesDir()), fileName).getAbsolutePath();
    }

    /** The path of a download, e.g. an update's apk (the caller adds the extension). */
    public static String getDownloadPath(String name) {
        return new File(dir(externalOrInternal(Environment.DIRECTORY_DOWNLOADS)), name).getAbsolutePath();
    }

    /** The folder where saved pictures go. */
    public static String getSaveDirPath(String name) {
        return dir(externalOrInternal(Environment.DIRECTORY_PICTURES)).getAbsolutePath();
    }

    /** Makes the folder if needed and returns its path. */
    public static String ensureDir(String path) {
        dir(new File(path));
        return path;
    }

    /** The file at {@code path} when it exists, else null. */
    public static File findFile(String path) {
        File file = new File(path);
        return file.exists() ? file : null;
    }

    private static File logFile(String name) {
        return new File(dir(new File(context().getFilesDir(), "log")), name);
    }

    public static File getRequestLogFile() {
        return logFile("request.log");
    }

    public static File getEventLogFile() {
        return logFile("event.log");
    }

    public static File getReadLogFile() {
        return logFile("read.log");
    }

    /** The file name without its extension. */
    public static String stripExtension(String fileName) {
        int dot = fileName.lastIndexOf('.');
        return dot > 0 ? fileName.substring(0, dot) : fileName;
    }

    /** The file path behind a content or file Uri, or null. */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) return null;
        if ("file".equals(uri.getScheme())) return uri.getPath();
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (column >= 0) return cursor.getString(column);
            }
        } catch (Exception e) {
            LogUtil.error(e);
        }
        return null;
    }

    // ---- reading

    /** The text of the asset {@code assetName}, or "" when it can't be read. */
    public static String readFile(String assetName, Context context) {
        try (InputStream in = context.getAssets().open(assetName)) {
            return new String(readAll(in), "UTF-8");
        } catch (IOException e) {
            return "";
        }
    }

    /** {@code length} bytes of the file from {@code offset}, as UTF-8 text; "" when unreadable. */
    public static String readFile(File file, int offset, int length) {
        if (file == null || !file.isFile()) return "";
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            int size = (int) Math.max(0, Math.min(length, in.length() - offset));
            byte[] bytes = new byte[size];
            in.seek(offset);
            in.readFully(bytes);
            return new String(bytes, "UTF-8");
        } catch (IOException e) {
            return "";
        }
    }

    /** The asset {@code assetName} parsed as a JSON object, or an empty one. */
    public static JSONObject loadJsonObject(String assetName, Context context) {
        try {
            return new JSONObject(readFile(assetName, context));
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /** The lines of the emoji list asset ("file.png,[name]"), or null when the app has none. */
    public static List<String> readEmojiList(Context context) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open("emoji.txt"), "UTF-8"))) {
            List<String> lines = new ArrayList<>();
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.trim().isEmpty()) lines.add(line.trim());
            }
            return lines;
        } catch (IOException e) {
            return null;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    // ---- writing

    public static void writeFile(String path, String content, boolean append) {
        File file = new File(path);
        if (file.getParentFile() != null) dir(file.getParentFile());
        try (FileWriter writer = new FileWriter(file, append)) {
            writer.write(content);
        } catch (IOException e) {
            LogUtil.error(e);
        }
    }

    /** Copies the stream into the file (made with its folder), closing the stream. */
    public static void writeStreamToFile(InputStream in, File file) throws IOException {
        if (file.getParentFile() != null) dir(file.getParentFile());
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) > 0) out.write(buffer, 0, n);
        }
    }

    public static void saveStream(InputStream in, File file) throws IOException {
        writeStreamToFile(in, file);
    }

    /** Copies an asset to {@code dest}; an existing file is kept unless {@code overwrite}. */
    public static void copyAssetFile(AssetManager assets, String assetName, String dest, boolean overwrite) throws IOException {
        File file = new File(dest);
        if (file.exists() && !overwrite) return;
        writeStreamToFile(assets.open(assetName), file);
    }

    // ---- deleting and counting

    /** Deletes the file, or the folder with all it holds; fails when something can't be deleted. */
    public static void deleteFile(File file) throws IOException {
        if (file == null || !file.exists()) return;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) deleteFile(child);
        }
        if (!file.delete()) throw new IOException("can't delete " + file);
    }

    /** How many files the folder holds (its sub-folders' files counted). */
    public static int getFileCount(File dir) {
        File[] children = dir.listFiles();
        if (children == null) return 0;
        int count = 0;
        for (File child : children) count += child.isDirectory() ? getFileCount(child) : 1;
        return count;
    }
}
