package app.util;

import android.content.res.AssetManager;

import app.util2.AppContext;
import app.util2.FileUtils2;
import app.util2.PopupHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.nio.file.Files;

/**
 * Files of the older code: its log files, reading and writing text, copying streams and assets,
 * and turning a local book into UTF-8 text.
 */
public final class IoUtils2 {

    private IoUtils2() {
    }

    public static String getFilePath(String fileName) {
        return FileUtils2.getFilePath(fileName);
    }

    private static File logFile(String name) {
        File dir = new File(AppContext.getAppContext().getFilesDir(), "log");
        if (!dir.exists()) dir.mkdirs();
        return new File(dir, name);
    }

    public static File getErrorLogFile() {
        return logFile("error.log");
    }

    public static File getLogFile() {
        return logFile("app.log");
    }

    public static File getTraceFile() {
        return logFile("trace.log");
    }

    /** The file's text as UTF-8, "" when it can't be read. */
    public static String readFile(String path) {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), "UTF-8");
        } catch (IOException e) {
            return "";
        }
    }

    public static void writeFile(String path, String content) {
        FileUtils2.writeFile(path, content, false);
    }

    /** Writes the text to the file as UTF-8, replacing or appending. */
    public static void writeContent(String path, String content, boolean append) throws IOException {
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(path, append), "UTF-8")) {
            writer.write(content);
        }
    }

    /**
     * The text of the book file at {@code path} in its own charset with "\n" line ends; the
     * given text when the file can't be read.
     */
    public static String convertContent(String path, String content) {
        File file = new File(path);
        if (!file.isFile()) return content;
        try {
            String charset = PopupHelper.detectFileCharset(file);
            String text = new String(Files.readAllBytes(file.toPath()), Charset.forName(charset));
            if (!text.isEmpty() && text.charAt(0) == '\uFEFF') text = text.substring(1);
            return text.replace("\r\n", "\n").replace('\r', '\n');
        } catch (IOException e) {
            return content;
        }
    }

    public static File[] listFiles(File dir) {
        return dir == null ? null : dir.listFiles();
    }

    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        out.flush();
    }

    public static void copyAssetFile(AssetManager assets, String assetName, String dest, boolean overwrite) throws IOException {
        FileUtils2.copyAssetFile(assets, assetName, dest, overwrite);
    }
}
