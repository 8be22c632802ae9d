/*
 * Keeps a Storage Access Framework directory grant across app restarts and works with the files
 * under it. createTreeIntent builds the directory picker intent. The tree URI the picker returns
 * is handed to saveTreeUriPermission, which takes the persistable grant and stores the URI string
 * in private SharedPreferences. The other methods read that stored string back to build a
 * DocumentFile, turn it into a display path, or list matching entries in a folder.
 */
package app.util2;

import androidx.documentfile.provider.DocumentFile;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 帮助操作SDCard外部存储的辅助类
 */
public class StorageAccess {
    /**
     * SharedPreferences file and key under which the granted tree URI is stored as a string.
     * saveTreeUriPermission writes this value and getSavedTreeUri reads it back.
     */
    public static final String PREFS_NAME = "saf_permissions";
    public static final String KEY_TREE_URI = "tree_uri";

    /**
     * 判断是否是Android11或更高版本
     */
    public static boolean isAndroidROrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /**
     * 创建请求存储目录权限的Intent
     */
    public static Intent createTreeIntent() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        // The persistable flag lets saveTreeUriPermission take a lasting grant on the returned
        // URI. The prefix flag extends the grant to documents below the chosen tree.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION |
                Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION |
                Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        return intent;
    }

    /**
     * 获取存储根路径
     *
     * @return 存储根路径
     */
    public static String getTreeRootPath(Context context) {
        return getPathFromDocumentFile(getTreeDocumentFile(context));
    }

    /**
     * 保存用户授予的目录URI权限
     */
    public static boolean saveTreeUriPermission(Context context, Uri treeUri) {
        if (treeUri == null) return false;

        // The grant is taken before the URI is stored. If takePersistableUriPermission throws,
        // nothing is saved and false is returned. The apply call writes the preference
        // asynchronously.
        try {
            // 获取持久化的URI授权权限
            context.getContentResolver().takePersistableUriPermission(
                    treeUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION |
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            // 保存URI
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            prefs.edit().putString(KEY_TREE_URI, treeUri.toString()).apply();

            Logger.d("SAFHelper", "目录权限已保存: " + treeUri.toString());
            return true;
        } catch (Exception e) {
            Logger.e("SAFHelper", "保存目录权限失败", e);
            return false;
        }
    }

    /**
     * 获取已保存的目录URI
     */
    public static Uri getSavedTreeUri(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String uriString = prefs.getString(KEY_TREE_URI, null);
        return uriString != null ? Uri.parse(uriString) : null;
    }

    /**
     * 判断是否有树权限
     */
    public static boolean hasTreeUriPermission(Context context) {
        // Only checks that a URI string was saved; it does not ask the content resolver whether
        // the grant is still held.
        return getSavedTreeUri(context) != null;
    }

    /**
     * 获取已保存目录对应的DocumentFile
     *
     * @return 目录对应的DocumentFile，未保存时为null
     */
    public static DocumentFile getTreeDocumentFile(Context context) {
        Uri savedUri = getSavedTreeUri(context);
        if (savedUri == null) return null;
        return DocumentFile.fromTreeUri(context, savedUri);
    }

    /**
     * 将DocumentFile对象转换为文件路径
     *
     * @param fileSource DocumentFile对象
     * @return 文件路径
     */
    public static String getPathFromDocumentFile(DocumentFile fileSource) {
        if (fileSource == null) return "";

        String uri = fileSource.getUri().toString();

        // Paths are built only for URIs containing primary%3A, an encoded "primary:". For example,
        // a URI ending in primary%3ABooks%2FNovels yields /storage/emulated/0/Books/Novels after
        // Uri.decode. lastIndexOf takes the final occurrence in the URI. Any other URI, or a
        // failure here, falls back to the display name or an empty string.
        if (uri.contains("primary%3A")) {
            try {
                String path = uri.substring(uri.lastIndexOf("primary%3A") + "primary%3A".length());
                path = Uri.decode(path);
                return "/storage/emulated/0/" + path;
            } catch (Exception e) {
                // 如果出错，返回名称
            }
        }

        return fileSource.getName() != null ? fileSource.getName() : "";
    }

    /**
     * 列出指定目录下的子目录及所有指定后缀的文件
     */
    public static List<DocumentFile> listFilesWithSuffix(DocumentFile folder, String[] suffixes) {
        List<DocumentFile> result = new ArrayList<>();

        // A null or non-directory folder gives an empty list, never null.
        if (folder == null || !folder.isDirectory()) return result;

        try {
            DocumentFile[] files = folder.listFiles();
            if (files == null) return result;

            for (DocumentFile file : files) {
                // 目录直接加入结果
                if (file.isDirectory()) {
                    result.add(file);
                    continue;
                }
                if (!file.isFile()) continue;

                // 检查文件后缀
                String fileName = file.getName();
                if (fileName == null) continue;

                boolean hasMatchingSuffix = false;
                String lowerFileName = fileName.toLowerCase();

                // Matching ignores case on both sides, so a suffix of .txt matches Novel.TXT. An
                // empty suffixes array matches no files.
                for (String suffix : suffixes) {
                    if (lowerFileName.endsWith(suffix.toLowerCase())) {
                        hasMatchingSuffix = true;
                        break;
                    }
                }

                if (hasMatchingSuffix) {
                    result.add(file);
                }
            }
        } catch (Exception e) {
            // On an exception, the entries collected so far are still returned.
            Logger.e("SAFHelper", "列举文件失败", e);
        }

        return result;
    }
}
