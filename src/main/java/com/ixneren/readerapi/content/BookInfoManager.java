package com.ixneren.readerapi.content;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixneren.readerapi.beans.BookInfo;
import com.ixneren.readerapi.db.DataHelper;
import com.ixneren.readerapi.entity.Chapter;
import com.ixneren.readerapi.exception.LocalDirectoryNotFoundException;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

/**
 * Keeps the books' data (BookInfo rows of DataHelper), which chapters of each book are on the
 * device, and which books' directories must be fetched again.
 */
public class BookInfoManager {
	private static final String PREFS_NAME = "book_directory_update";

	private final Context mContext;
	private final SharedPreferences mNeedUpdate;

	public BookInfoManager(Context context) {
		mContext = context;
		mNeedUpdate = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	private Dao<BookInfo, String> dao() {
		return OpenHelperManager.getHelper(mContext, DataHelper.class).getBookInfoDao();
	}

	public void InsertOrUpdateBookInfo(BookInfo bookInfo) {
		try {
			dao().createOrUpdate(bookInfo);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void updateBookInfo(BookInfo bookInfo) {
		InsertOrUpdateBookInfo(bookInfo);
	}

	/**
	 * The stored book, or null when it is not stored.
	 */
	public BookInfo getBookInfoByBookIdOrPath(String bookIdOrPath) {
		try {
			return dao().queryForId(bookIdOrPath);
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
	}

	public void removeBookInfo(String bookId) {
		try {
			dao().deleteById(bookId);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		mNeedUpdate.edit().remove(bookId).apply();
	}

	/**
	 * Finds the newest chapter of the cached directory that is on the device: its id ("0" for
	 * none) and how many chapters come after it; null when no directory is cached.
	 */
	private Object[] downloadInfo(String bookId) {
		List<Chapter> chapters;
		try {
			chapters = new DirectoryManager(mContext).loadChaptersByBookId(bookId);
		} catch (LocalDirectoryNotFoundException e) {
			return null;
		}
		for (int i = chapters.size() - 1; i >= 0; i--) {
			Chapter chapter = chapters.get(i);
			if (Chapter.hasDownload(bookId, chapter.getVolumeId(), chapter.getId())) {
				return new Object[]{chapter.getId(), chapters.size() - i - 1};
			}
		}
		return new Object[]{"0", chapters.size()};
	}

	/**
	 * Sets the last downloaded chapter and the count of chapters after it.
	 */
	public void calcDownloadInfo(BookInfo bookInfo) {
		Object[] info = downloadInfo(bookInfo.getBookId());
		if (info != null) {
			bookInfo.setLastDownloadChapterId((String) info[0]);
			bookInfo.setUdpateChapterCount((Integer) info[1]);
		}
	}

	public void calcDownloadInfo(com.ixneren.readerapi.entity.BookInfo bookInfo) {
		Object[] info = downloadInfo(bookInfo.getBookId());
		if (info != null) {
			bookInfo.setLastDownloadChapterID((String) info[0]);
			bookInfo.setUdpateChapterCount((Integer) info[1]);
		}
	}

	/**
	 * Stores a book of the reading-record generation in the bookinfo table.
	 */
	public void updateBookInfo(com.ixneren.readerapi.entity.BookInfo bookInfo) {
		com.ixneren.readerapi.db.DBUtils.getIntstance(mContext).bookInfoDelegate.updateBookInfo(bookInfo);
	}

	public void updateBookDownloadInfo(String bookId) {
		BookInfo bookInfo = getBookInfoByBookIdOrPath(bookId);
		if (bookInfo != null) {
			calcDownloadInfo(bookInfo);
			updateBookInfo(bookInfo);
		}
	}

	public boolean needUpdateDirectory(String bookId) {
		return mNeedUpdate.getBoolean(bookId, false);
	}

	public void setNeedUpdateDirectory(String bookId, boolean needUpdate) {
		mNeedUpdate.edit().putBoolean(bookId, needUpdate).apply();
	}
}
