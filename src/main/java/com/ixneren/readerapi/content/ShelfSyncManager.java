/*
 * Synchronises the signed-in user's bookshelf with the server and broadcasts how it ended.
 * doSyncShelf sets the volatile isSyncingShelf flag, runs syncShelf, then picks a MessageCenter
 * code from the outcome and the auto/manual flag. cancelSyncShelf clears the same flag, and
 * syncShelf checks it at several points, so a cancel skips the later steps. syncShelf reads the
 * local shelf table and fetches the remote shelf. It keeps local reading progress on matching
 * remote books, deletes local-only books, loads chapter counts, drops caches of updated books and
 * writes the merged list back.
 */
package com.ixneren.readerapi.content;

import android.content.Context;
import android.os.Message;

import com.ixneren.reader.ui.util.GlobalApp;
import com.ixneren.reader.ui.util.SystemSettingSharedPreferencesUtils;
import com.ixneren.reader.ui.widget.ShelfDataUtil;
import com.ixneren.reader.util.MessageCenter;
import com.ixneren.readerapi.beans.ShelfItemBook;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.network.JSONHandle;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ShelfSyncManager{

	/**
	 * Read once per sync before the remote fetch; while true, syncShelf pauses 500 ms first.
	 */
	private boolean needWaitFlag = true;
	
	public ShelfSyncManager(Context ctx) {
		mContext = ctx;
		// syncShelf uses sp to record when the merged shelf was last written back.
		sp = new SystemSettingSharedPreferencesUtils(mContext);
	}
	/**
	 * 同步书架
	 * 
	 * @param isAutoSync
	 */
	public void doSyncShelf(boolean isAutoSync) {
		// A signed-out user gets no sync and no broadcast at all.
		if (!GlobalApp.getInstance().getAccountUtil().isLogined()) {
			return;
		}
		// 标记同步书架开始了
		try {
			// Set before syncShelf so that its cancellation checks see a running sync; a
			// cancelSyncShelf call during the sync turns it false.
			isSyncingShelf = true;
			syncShelf();
			// Still true means the sync finished without cancellation, so the success code for
			// auto or manual sync is sent.
			if (isSyncingShelf) {
				MessageCenter.broadcast(Message.obtain(null,
						isAutoSync ? 4105
								: 4106));
			}
		} catch (ErrorMsgException e) {
			e.printStackTrace();
			// An error after a cancel sends no error code; the cancelled branch below reports
			// instead, and after an error while still syncing that branch is skipped.
			if (isSyncingShelf) {
				// 同步书架出错
				MessageCenter.broadcast(Message.obtain(null,
						isAutoSync ? 4107
								: 4108));
			}
		}
		// Reached only after a cancel, with or without an error; for a manual sync it sends the
		// same code as a manual success.
		if (!isSyncingShelf) {
			MessageCenter.broadcast(Message.obtain(null,
					isAutoSync ? 4123
							: 4106));
		}
		// 同步书架结束了
		isSyncingShelf = false;
	}

	/** 书架是否在更新 */
	public boolean isSyncingShelf() {
		return isSyncingShelf;
	}

	/** 取消同步书架 */
	public void cancelSyncShelf() {
		isSyncingShelf = false;
	}

	/** 标记同步书架 */
	private volatile boolean isSyncingShelf = false;
	private final Context mContext;
	
	/**
	 * 同步书架<br/>
	 * 1、加载服务器书籍，与本地书籍合并,本地收藏但是没读过的书籍会保存到数据库 <br/>
	 * 2、加载每本书籍的阅读数据，有本地阅读数据情况则直接使用本地的,如果本地没有则把取到的添加到本地<br/>
	 * 3、更新每本书籍的阅读进度和更新进度 <br/>
	 * 
	 * @throws ErrorMsgException
	 */
	SystemSettingSharedPreferencesUtils sp = null; 

	/**
	 * SQLExceptions here are printed and swallowed rather than passed to doSyncShelf; a failed
	 * local read only blocks the final write-back through bRefreshSuccess.
	 */
	private void syncShelf() throws ErrorMsgException {

		List<ShelfItemBook> shelfBooks = new ArrayList<ShelfItemBook>();
		boolean bRefreshSuccess = true;
		try {
			shelfBooks = GlobalApp.getInstance().getDataHelper()
					.getShelfBookDao().queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
			bRefreshSuccess = false;
		}

		// 从服务器获取所有的书架
		List<ShelfItemBook> books = new ArrayList<ShelfItemBook>();
		books.clear();

		if (needWaitFlag) {
			try {
				Thread.sleep(500);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Fills books from the server; this list is what the rest of the sync edits and saves.
		GlobalApp.getInstance().getBookShelfContentUtil()
				.addPreviousBooks(books, "", BookShelfManager.max_request_count);
		if (isSyncingShelf) {
			for (ShelfItemBook book : shelfBooks) {
				// Matching relies on ShelfItemBook.equals; for a book on both sides the remote
				// object is kept and the local reading progress, download position and auto-pay
				// flag are copied onto it, so local reading state wins.
				if (books.contains(book)) {
					int bookIndex = books.indexOf(book);
					ShelfItemBook itemBook = books.get(bookIndex);
					// 把取到的书籍和本地的书籍比较，本独有书籍合并到服务器的书籍中
					itemBook.setLastDownloadChapterId(book
							.getLastDownloadChapterId());
					itemBook.setLastReadContent(book.getLastReadContent());
					itemBook.setLastReadTime(book.getLastReadTime());
					itemBook.setLastDownloadChapterId(book
							.getLastDownloadChapterId());
					itemBook.setReadPercent(book.getReadPercent());
					itemBook.setLastReadChapterId(book.getLastReadChapterId());
					itemBook.setIsAutoPay(book.isAutoPay());
				} else {
					// A local book missing from the server's shelf is removed from the local
					// table.
					try {
						GlobalApp.getInstance().getDataHelper()
								.getShelfBookDao().delete(book);
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
			}
			if (books != null && books.size() == 0) {
				try {
					GlobalApp.getInstance().getDataHelper().getShelfBookDao()
							.delete(shelfBooks);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}

			List<JSONHandle.GetChapterCountResponeMsg> lastReadInfoList = new ArrayList<JSONHandle.GetChapterCountResponeMsg>();
			List<JSONHandle.GetChapterCountResponeMsg> updateInfoList = new ArrayList<JSONHandle.GetChapterCountResponeMsg>();
			if (isSyncingShelf) {

				// Fills both lists with per-book chapter counts for the merged books; after a
				// cancel both lists stay empty.
				GlobalApp.getInstance().getBookShelfContentUtil()
						.getReadNewChapterCount(books, lastReadInfoList);
				GlobalApp.getInstance().getBookShelfContentUtil()
						.getUpdateNewChapterCount(books, updateInfoList);

			}

			// 对比本地书籍和远程获取的书籍,对比如果读过的来说相差的章节个数大于原来的，需要把更新本地章节缓存的配置信息
			ShelfItemBook tempBook = new ShelfItemBook();

			// tempBook is reused as a probe that holds only a book id. Example: a response for id
			// 42 with count 3 sets an unread count of 3 on the merged book that equals the probe;
			// ids not in books are ignored.
			for (JSONHandle.GetChapterCountResponeMsg msg : lastReadInfoList) {
				tempBook.setBookId(msg.bookId);
				if (books.contains(tempBook)) {
					int id = books.indexOf(tempBook);
					ShelfItemBook existingBook = books.get(id);
					// 设置未读章节数
					existingBook.setUnReadChapterCount(msg.count);
				}
			}

			lastReadInfoList.clear();

			List<String> bookIds = new ArrayList<String>();
			for (JSONHandle.GetChapterCountResponeMsg msg : updateInfoList) {
				tempBook.setBookId(msg.bookId);
				if (books.contains(tempBook)) {
					int id = books.indexOf(tempBook);
					ShelfItemBook existingBook = books.get(id);
					// 设置更新章节数
					existingBook.setUpdateChapterCount(msg.count);
					existingBook.setUpateChapterCountByDate(msg.count);
				}
			}
			for (ShelfItemBook book : books) {
				tempBook.setBookId(book.getBookId());
				if (books.contains(tempBook)) {
					int id = books.indexOf(tempBook);
					ShelfItemBook existingBook = books.get(id);
					// A positive update count deletes that book's cached directory and records its
					// id in bookIds.
					if (existingBook.getUpdateChapterCount() > 0 ) {
						bookIds.add(existingBook.getBookId());
						GlobalApp.getInstance().getDirectoryCacheManager()
								.deleteCacheDir(existingBook.getBookId());
					}
				}

			}
			updateInfoList.clear();
			// Saved only if the local read succeeded and no cancel arrived; the millisecond
			// timestamp is stored as a string and is skipped if any createOrUpdate throws.
			if (bRefreshSuccess && isSyncingShelf) {
				try {
					for (ShelfItemBook book : books) {
						GlobalApp.getInstance().getDataHelper()
								.getShelfBookDao().createOrUpdate(book);
					}
					sp.saveStr("lastUpdateShelfDateKey",
							System.currentTimeMillis() + "");
				} catch (SQLException e) {
					e.printStackTrace();
				}
				books.clear();
			}

			// Runs whether or not the write-back happened, passing freshly loaded shelf data to
			// ShelfDataUtil.
			ShelfDataUtil.Instance().putSyncShelfDataParam(
					ShelfDataUtil.Instance().loadShelfData());

		}
	}
}
