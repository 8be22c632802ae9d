/*
 * Provides a shared instance that sums the app's cache size and reads and writes per-chapter files
 * located by FileUtils. Chapter text is space-normalized, UTF-8 encoded and AES-encrypted before
 * it overwrites its file, while chapter JSON is written as given.
 */
package com.brametia.reader.manager;

import app.util2.AppContext;
import app.util2.CommentTextUtil;
import app.util2.LogUtil;
import app.util2.AesUtils;

import com.brametia.reader.utils.FileUtils;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.UnsupportedEncodingException;

public class CacheManager {

	public static CacheManager manager;

	/**
	 * Creates the instance on the first call and returns that same one on later calls.
	 */
	public static CacheManager getInstance() {
		if (manager == null)
			manager = new CacheManager();
		return manager;
	}

	private String getCollectionKey() {
		return "my_book_lists";
	}

	private String getTocListKey(String bookId) {
		return bookId + "-bookToc";
	}



	private String getSearchHistoryKey() {
		return "searchHistory";
	}

	/**
	 * 获取缓存的大小
	 */
	public synchronized String getCacheSize() {
		long cacheSize = 0;
		try {
			// The internal cache folder is always counted, and the external one only when
			// FileUtils reports an SD card; if either step throws, the error is logged and
			// whatever was summed so far is formatted.
			cacheSize =  FileUtils.getFolderSize(AppContext.getAppContext().getCacheDir().getPath());
			if (FileUtils.isSdCardAvailable()) {
				cacheSize =cacheSize + FileUtils.getFolderSize(AppContext.getAppContext().getExternalCacheDir().getPath());
			}
		} catch (Exception e) {
			LogUtil.error(e.toString());
		}
		return FileUtils.formatFileSizeToString(cacheSize);
	}

	//获取章节文件
	public File getChapterFile(String bookId, long chapterId, String title) {
		File file = FileUtils.getChapterFile(bookId, chapterId, title, true);
		// Files of two bytes or fewer count as absent, so a 0-byte or 2-byte file gives null and a
		// 3-byte file is returned.
		if (file != null && file.length()>2) {

			return file;
		} else {
			return  null;
		}
	}
	//获取章节文件2
	public File getChapterFile2(String bookId, long chapterId, String title) {
		File file = FileUtils.getChapterFile2(bookId, chapterId, title, true);
		if (file != null && file.length()>2) {

			return file;
		} else {
			return  null;
		}
	}

	//获取章节json的文件
	public File getChapterJsonFile(String bookId, long chapterId,boolean tag) {

		File file = FileUtils.getChapterJsonFile( bookId, chapterId, tag);
		if (file != null && file.length()>2) {

			return file;
		} else {
			return  null;
		}
	}


	//保存章节文件
	public void saveChapterFile(String bookId, String content, long chapterId, String title) {
		File file = FileUtils.getChapterFile( bookId, chapterId, title, true);
		String conS = CommentTextUtil.normalizeSpaces(content);
		byte[] desKey = null;
		try {
			byte[] bytes = null;
			bytes = conS.getBytes("UTF-8");
			if (bytes == null || bytes.length <= 0) {
				try {
					bytes = "".getBytes("UTF-8");
				} catch (UnsupportedEncodingException e1) {
					Logger.e(e1.toString());
				}
			}
			//加密后写入文件
			desKey = AesUtils.encrypt(bytes, "1234567890abcDEF");

		} catch (Exception e) {
			Logger.e(e.toString());
		}
		// When encryption throws, desKey stays null and nothing is written, so any earlier file is
		// left as it was.
		if (desKey == null) return;
		// The false argument makes the write replace the file's contents.
		FileUtils.writeFile(file.getAbsolutePath(), desKey, false);

	}

	//保存json文件
	public void saveChapterJsonFile( String bookId, String content, long chapterId) {
		File file = FileUtils.getChapterJsonFile( bookId, chapterId, true);
		// The JSON text is written without encryption and replaces the earlier contents.
		FileUtils.writeFile(file.getAbsolutePath(), content, false);
	}

	//获取章节文件，flag参数未使用
	public File getChapterFile(String bookId, long chapterId, String title, boolean flag) {
		// Passes false as the last lookup argument, whereas the three-argument overload passes
		// true.
		File file = FileUtils.getChapterFile(bookId, chapterId, title, false);
		if (file != null && file.length()>2) {

			return file;
		} else {
			return  null;
		}
	}

}
