/*
 * Resolves paths under external storage, creates directories on demand, and builds a file name
 * that does not collide with existing files by appending or incrementing a "(n)" counter.
 */
package org.telnorix.core;

import android.os.Environment;

import java.io.File;

/**
 * 路径管理器
 */
public final class PathHolder {
	public final static String HISTORY_NAME = "history.db";

	/**
	 * These are computed once at class load from getRoot, which has already stripped any trailing
	 * slash, so the joined path has no double slash.
	 */
	public final static String MARKPOINT = PathHolder.getRoot() + "/17KReader/chapters/";
	public final static String FONT = PathHolder.getRoot() + "/17KReader/fonts/";

	/**
	 * A root of "/sdcard/" is returned as "/sdcard".
	 */
	public static String getRoot() {
		final String root = Environment.getExternalStorageDirectory()
				.getAbsolutePath();
		if (root.endsWith("/")) {
			return root.substring(0, root.length() - 1);
		}

		return root;
	}

	public static String getMNT() {
		return Environment.getExternalStorageDirectory().getParent();
	}

	/**
	 * Returns true when the path already exists; otherwise returns whether mkdirs succeeded.
	 */
	static boolean mkdir(final File dir) {
		if (!dir.exists()) {
			return dir.mkdirs();
		}
		return true;
	}

	/**
	 * 获取一个路径下符合规则且不存在的命名
	 */
	public static String getNotExistName(String path, String base) {
		// Recurses until a free name is found: if "a.txt" and "a(1).txt" exist, it returns
		// "a(2).txt".
		File file = new File(path, base);
		// 如果当前文件在指定路径不存在，则返回原名称
		if (!file.exists()) {
			return base;
		}
		// 修改文件名称
		return getNotExistName(path, getRenameString(base));
	}

	/**
	 * 对一个指定字符串进行命名修改的规则算法
	 */
	public static String getRenameString(String base) {
		// Trace for "a(2).txt": fix is ".txt", temp is "a(2)", and "(" is at index 1. num is "2",
		// which becomes 3, so the result is "a(3).txt".
		String result = "";
		String temp = base;
		// 先得到文件名后缀
		String fix = "";
		int index = base.lastIndexOf(".");
		if (index != -1 && index != base.length() - 1) {
			fix = base.substring(index);
			temp = base.substring(0, index);
		}
		// 判断是否有"("
		index = base.lastIndexOf("(");
		if (index > 0) {
			// 如果该字符串以")"结尾，下面判断括号里面的是不是数字
			if (temp.endsWith(")")) {
				String num = temp.substring(index + 1, temp.length() - 1);
				try {
					int numInt = Integer.valueOf(num);
					// 判断括号内是不是数字与其转化后字符串长度相等
					if (num.length() == String.valueOf(numInt).length()) {
						numInt++;
						result = temp.substring(0, index + 1) + numInt + ")".toString();
					} else {
						result = temp + "(1)";
					}

				} catch (NumberFormatException e) {
					e.printStackTrace();
					result = temp + "(1)";
				}
			} else {
				result = temp + "(1)";
			}
		} else {
			result = result + temp + "(1)";
		}
		return result + fix;
	}

	public static File getDirByAbs(final String absPath) {
		return getDirByAbs(absPath, true);
	}

	public static File getDirByAbs(final String absPath, final boolean canWrite) {
		final File dir = new File(absPath);
		// Returns null when the directory is missing and cannot be created.
		if (!mkdir(dir)) {
			return null;
		}

		return dir;
	}

	public static File getDirByRel(final String relPath, final boolean canWrite) {
		final String state = Environment.getExternalStorageState();
		// Both a writable mount and a read-only mount pass.
		if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)
				|| Environment.MEDIA_MOUNTED.equals(state)) {
			try {
				final String root = Environment.getExternalStorageDirectory()
						.getAbsolutePath();
				// A path already under the storage root is used as is. "books" and "/books" both
				// become root + "/books".
				final File dir = relPath.startsWith(root) ? new File(relPath)
						: new File(root + (relPath.startsWith("/") ? relPath : '/' + relPath));
				// && binds tighter than ||, so the directory is accepted if it exists and is
				// usable, or if mkdirs creates it and it is then usable.
				if (dir.exists() && (dir.canRead() || canWrite && dir.canWrite())
						|| dir.mkdirs() && (dir.canRead() || canWrite && dir.canWrite())) {
					return dir;
				}
			} catch (final Exception ex) {
				ex.printStackTrace();
			}
		}
		return null;
	}

	public static boolean fileExist(final String fullpath) {
		final File f = new File(fullpath);
		return f.exists() && f.canRead();
	}

	/**
	 * Returns the lowercased suffix including the dot, so "A.TXT" gives ".txt". A null name or one
	 * ending in "/" gives "".
	 */
	public static String getSuffix(String filename) {
		if (filename == null||filename.endsWith("/")) {
			return "";
		} else {
			int off = filename.lastIndexOf('.');
			// off > 0 skips a leading dot, so ".txt" and a name with no dot are returned
			// unchanged.
			if (off > 0) {
				filename = filename.substring(off).toLowerCase();
			}
		}
		return filename;
	}

}
