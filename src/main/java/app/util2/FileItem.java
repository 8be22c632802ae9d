package app.util2;

import androidx.documentfile.provider.DocumentFile;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * A wrapper class that can handle both File and DocumentFile objects. This class
 * provides a unified interface for accessing file properties regardless of the
 * underlying implementation.
 */
public class FileItem {
    /**
     * Accessors check file before documentFile, so if both are set the plain File wins everywhere.
     */
    public File file;
    public DocumentFile documentFile;
    /**
     * Only needed to open a DocumentFile; it stays null for File-based items.
     */
    public Context context; // 保存 Context 引用以便打开文件

    public FileItem(File file) {
        this.file = file;
    }

    public FileItem(DocumentFile documentFile, Context context) {
        this.documentFile = documentFile;
        this.context = context;
    }

    /**
     * Create a FileItem from a File object.
     * 
     * @param file The File object to wrap
     * @return A new FileItem instance
     */
    public static FileItem fromFile(File file) {
        return new FileItem(file);
    }
    
    /**
     * Create a FileItem from a DocumentFile object.
     * 
     * @param documentFile The DocumentFile object to wrap
     * @param context The Context used to open the file (required for file operations)
     * @return A new FileItem instance
     */
    public static FileItem fromDocumentFile(DocumentFile documentFile, Context context) {
        return new FileItem(documentFile, context);
    }
    
    /**
     * Create a FileItem from a path string.
     * A content:// URI is wrapped as a DocumentFile, otherwise the path is used as a File.
     * 
     * @param path The file path or content:// URI
     * @param context The context (required for DocumentFile operations)
     * @return A new FileItem instance or null if the file doesn't exist and can't be accessed
     */
    public static FileItem fromPath(String path, Context context) {
        // A null or empty path yields null.
        if (path == null || path.isEmpty()) {
            return null;
        }
        
        // 首先检查是否是 content:// URI 格式
        if (path.startsWith("content://")) {
            try {
                Uri contentUri = Uri.parse(path);
                DocumentFile documentFile = DocumentFile.fromSingleUri(context, contentUri);
                if (documentFile != null) {
                    // Unlike the File branch, existence is not checked here.
                    return new FileItem(documentFile, context);
                }
            } catch (Exception e) {
                Logger.e("FileItem", "无法从 Uri 创建 DocumentFile: " + path, e);
            }
        }
        
        File file = new File(path);
        // A plain path is wrapped only if it exists; otherwise the method returns null.
        if (file.exists()) {
            return new FileItem(file);
        }

        Logger.e("FileItem", "文件不存在: " + path);
        return null;
    }

    public boolean exists() {
        if (file != null){
            return file.exists();
        }
        if (documentFile != null){
            return documentFile.exists();

        }
        return false;
    }
    public String getPath() {
        if (file != null){
            return file.getAbsolutePath();
        }
        if (documentFile != null){
            return StorageAccess.getPathFromDocumentFile(documentFile);
        }
        return "";
    }
    public DocumentFile getDocumentFile() { return documentFile; }
    public File getFile() { return file; }
    /**
     * Get the file or directory name.
     *
     * @return The file name
     */
    public String getName() {
		if (file != null) {
			return file.getName();
		} else if (documentFile != null) {
			return documentFile.getName();
		}
		return "";
	}

    /**
     * 获取用于显示的路径
     * 对于 DocumentFile，返回 content:// URI 字符串
     * 对于普通 File，返回文件路径
     * 
     * @return 用于显示或保存的路径
     */
    public String getDisplayPath() {
        if (file != null) {
            return file.getAbsolutePath();
        } else if (documentFile != null) {
            // Returns the raw URI string, not the path getPath resolves.
            String uriString = documentFile.getUri().toString();
            Logger.d("FileItem.getPath()", "原始 Uri: " + uriString);
            
            // 确保 URI 格式正确
            if (!uriString.startsWith("content://")) {
                Logger.e("FileItem", "错误的 Uri 格式: " + uriString);
                // 尝试修复
                if (uriString.startsWith("/content:/")) {
                    uriString = "content://" + uriString.substring(10);
                    Logger.d("FileItem", "修复后的 Uri: " + uriString);
                } else if (uriString.startsWith("content:/")) {
                    uriString = "content://" + uriString.substring(9);
                    Logger.d("FileItem", "修复后的 Uri: " + uriString);
                }
            }
            
            return uriString;
        }
        return "";
    }

    public Uri getUri() {
        if (documentFile != null) {
            return documentFile.getUri();
        }
        // A plain File has no URI here, so this is null.
        return null;
    }


    /**
	 * Check if this represents a directory.
	 *
	 * @return true if this is a directory, false otherwise
	 */
	public boolean isDirectory() {
		if (file != null) {
			return file.isDirectory();
		} else if (documentFile != null) {
			return documentFile.isDirectory();
		}
		return false;
	}

	/**
	 * Check if this represents a file (not a directory).
	 *
	 * @return true if this is a file, false if it's a directory or invalid
	 */
	public boolean isFile() {
		if (file != null) {
			return file.isFile();
		} else if (documentFile != null) {
			return documentFile.isFile();
		}
		return false;
	}

    /**
     * Check if this is a DocumentFile (as opposed to a traditional File).
     * 
     * @return true if this wraps a DocumentFile, false otherwise
     */
    public boolean hasDocumentFile() {
        return documentFile != null;
    }

    /**
     * Get the file size in bytes.
     * 
     * @return The file length, or 0 if not available
     */
    public long getSize() {
        if (file != null) {
            return file.length();
        } else if (documentFile != null) {
            return documentFile.length();
        }
        // Also 0 when neither wrapper is set.
        return 0;
    }

    /**
     * List all files in this directory.
     * 
     * @return An array of FileItem objects representing the contents of this directory
     */
    public FileItem[] listFiles() {
        if (file != null && file.isDirectory()) {
            File[] files = file.listFiles();
            // File.listFiles returns null on an I/O error; that becomes an empty array.
            if (files == null) {
                return new FileItem[0];
            }
            
            FileItem[] items = new FileItem[files.length];
            for (int i = 0; i < files.length; i++) {
                items[i] = new FileItem(files[i]);
            }
            return items;
        } else if (documentFile != null && documentFile.isDirectory()) {
            DocumentFile[] documentFiles = documentFile.listFiles();
            if (documentFiles == null) {
                return new FileItem[0];
            }
            
            FileItem[] items = new FileItem[documentFiles.length];
            for (int i = 0; i < documentFiles.length; i++) {
                // Children reuse this item's context so they can be opened later.
                items[i] = new FileItem(documentFiles[i], context);
            }
            return items;
        }
        
        // Non-directories and empty wrappers give an empty array, never null.
        return new FileItem[0];
    }

    /**
     * 打开文件输入流
     * 
     * @return 文件的输入流
     * @throws Exception 如果无法打开文件
     */
    public InputStream openInputStream2() throws Exception {
        // 1. 如果是普通文件，直接使用文件路径
        if (file != null) {
            // The caller owns the returned stream and must close it.
            return new FileInputStream(file);
        }
        
        // 2. 如果是 DocumentFile，使用 ContentResolver
        if (documentFile != null && context != null) {
            ContentResolver resolver = context.getContentResolver();
            Uri uri = documentFile.getUri();
            return resolver.openInputStream(uri);
        }
        
        throw new IllegalStateException("Cannot open input stream");
    }

    @Override
    public String toString() {
        return getDisplayPath();
    }
}
