/*
 * Provides the ORMLite database for shelf books, shelf groups, bookmarks, book info, search
 * history and user info. onCreate creates one table per entity class, and onUpgrade adds
 * shelf-book columns for older installs. Each getter lazily fetches and caches one DAO, returns
 * null if the DAO cannot be created, and tries again on the next call.
 */
package com.ixneren.readerapi.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ixneren.readerapi.beans.BookInfo;
import com.ixneren.readerapi.beans.BookmarkChapter;
import com.ixneren.readerapi.beans.SearchHistory;
import com.ixneren.readerapi.beans.ShelfGroup;
import com.ixneren.readerapi.beans.ShelfItemBook;
import com.ixneren.readerapi.beans.UserInfo;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * DataHelper where you specify the database name and database version
 */
public class DataHelper extends OrmLiteSqliteOpenHelper {

	private static final String DATABASE_NAME = "ch_17k_readerv3.db";
	/**
	 * When this is higher than the installed version, onUpgrade runs with the installed version as
	 * i.
	 */
	private static final int DATABASE_VERSION = 5;
	private Dao<ShelfItemBook, String> mShelfBookDao = null;
	private Dao<ShelfGroup, Long> mShelfGroupDao = null;
	private Dao<BookmarkChapter, String> mMarkChapters = null;
	private Dao<BookInfo, String> mNeedUpdateDateBooks = null;
	private Dao<BookInfo, String> mBookInfoDao = null;
	private Dao<UserInfo, String> mUserInfoDao = null;
	private Dao<SearchHistory, String> mSearchHistoryDao = null;
	public DataHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase,
			ConnectionSource connectionSource) {
		try {
			// Existing tables are kept; the first SQLException is printed and skips the remaining
			// create calls.
			TableUtils.createTableIfNotExists(connectionSource, ShelfItemBook.class);
			TableUtils.createTableIfNotExists(connectionSource, ShelfGroup.class);
			TableUtils.createTableIfNotExists(connectionSource, BookmarkChapter.class);
			TableUtils.createTableIfNotExists(connectionSource, BookInfo.class);
			TableUtils.createTableIfNotExists(connectionSource, SearchHistory.class);
			TableUtils.createTableIfNotExists(connectionSource, UserInfo.class);
		} catch (SQLException exception) {
			exception.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase,
			ConnectionSource connectionSource, int i, int newVersion) {
		// Branches on the old version (i). Each step falls through to the later ones, so every
		// step newer than the installed version runs.
		switch (i) {
		case 1:
			try {
				// Version 1 installs get the mNeedAddRemoteFlag column first; if this fails, the
				// error is printed and the later steps still run.
				getShelfBookDao().executeRaw("ALTER TABLE 't_shelf_books' ADD COLUMN mNeedAddRemoteFlag bool;");
			} catch (SQLException e) {
				e.printStackTrace();
			}
			// fall through
			case 2:
			case 3:
				try {
					// The four added columns carry defaults, so existing rows get values; if one
					// statement throws, the rest of this block is skipped. An install at version 4
					// matches no case and runs nothing.
					getShelfBookDao().executeRaw("ALTER TABLE 't_shelf_books' ADD COLUMN shareUrl TEXT DEFAULT 'http://h5.reader.example';");
					getShelfBookDao().executeRaw("ALTER TABLE 't_shelf_books' ADD COLUMN lastUpdateChapterName TEXT DEFAULT 'wu';");
					getShelfBookDao().executeRaw("ALTER TABLE 't_shelf_books' ADD COLUMN progressState INTEGER DEFAULT 1;");
					getShelfBookDao().executeRaw("ALTER TABLE 't_shelf_books' ADD COLUMN introduction TEXT DEFAULT 'http://h5.reader.example';");
				} catch (SQLException e) {
					e.printStackTrace();
				}
				break;
		}
	}
	
	public Dao<UserInfo, String> getUserInfoDao() {
		if (mUserInfoDao == null) {
			try {
				mUserInfoDao = this.getDao(UserInfo.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return mUserInfoDao;
	}

	/**
	 * Cached after the first successful getDao; on failure null is returned and the next call
	 * tries again, as in the other getters.
	 */
	public Dao<ShelfItemBook, String> getShelfBookDao() {
		if (mShelfBookDao == null) {
			try {
				mShelfBookDao = this.getDao(ShelfItemBook.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return mShelfBookDao;
	}

	public Dao<ShelfGroup, Long> getShelfGroupDao() {
		if(mShelfGroupDao == null){
			try {
				mShelfGroupDao = this.getDao(ShelfGroup.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return mShelfGroupDao;
	}
	public Dao<BookmarkChapter, String> getBookMarkChapterDao() {
		if (mMarkChapters == null) {
			try {
				mMarkChapters = this.getDao(BookmarkChapter.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return mMarkChapters;
	}
	/**
	 * Cached in its own field, apart from getBookInfoDao, although both request the BookInfo DAO.
	 */
	public Dao<BookInfo, String> getNeedUpdateBooksDao(){
		if(mNeedUpdateDateBooks == null){
			try{
				mNeedUpdateDateBooks = this.getDao(BookInfo.class);
			}catch(SQLException e){
				e.printStackTrace();
			}
		}
		return mNeedUpdateDateBooks;
	}
	public Dao<SearchHistory, String> getSearchHistoryDao() {
		if (mSearchHistoryDao == null) {
			try {
				mSearchHistoryDao = this.getDao(SearchHistory.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return mSearchHistoryDao;
	}
	public Dao<BookInfo, String> getBookInfoDao() {
		if (mBookInfoDao == null) {
			try {
				mBookInfoDao = this.getDao(BookInfo.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return mBookInfoDao;
	}
}
