/*
 * Android Application subclass that exposes itself through a static instance set in onCreate and
 * holds the book currently being read. The current book is either set directly or rebuilt from
 * reading history (last entry, by id or by path). Each rebuilt Book gets a format type derived
 * from its file path and is cached as the current book.
 */
package org.telnorix;

import android.app.Application;

import org.telnorix.api.util.FormatFactory;
import org.telnorix.bean.ReaderHistoryBean;
import org.telnorix.core.Book;
import org.telnorix.data.HistoryManagement;

public class ClientReader extends Application {
	private static ClientReader instance = null;
	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}
	/**
	 * Returns null until onCreate has run.
	 */
	public static ClientReader getInstance(){
		return instance;
	}
	private Book mBook;

	/**
	 * 设置当前的Book类
	 * 
	 * @param book
	 */
	public void setBook(Book book) {
		boolean needsave = false;
		if (mBook == null) {
			needsave = true;
		}
		if ((!needsave) && (!book.getFilePath().equals(mBook.getFilePath()))) {

		}
		mBook = book;
	}

	/**
	 * 取得当前的Book类
	 * 
	 * @return
	 */
	public Book getBook() {
		return readBook();
	}
	
	private Book readBook() {
		Book book = mBook;
		// History is consulted only when no book is cached, and a book rebuilt from the last entry
		// gets the id "-1".
		if (book == null) {
			ReaderHistoryBean rh = HistoryManagement
					.getLastHistory(getApplicationContext());
			if (rh != null) {
				String path = rh.getFullpath();
				book = new Book(FormatFactory.type(path), path,
						rh.getBookName(), "-1");
				mBook = book;
			}
		}

		return book;
	}

	public Book readBookById(String id) {
		Book book = null;
		ReaderHistoryBean rh = HistoryManagement.getReaderHistoryWhithId(
				getApplicationContext(), id);
		// When no history entry matches, this returns null and leaves the current book unchanged.
		if (rh != null) {
			String path = rh.getFullpath();
			book = new Book(FormatFactory.type(path), path, rh.getBookName(),
					id);
			mBook = book;
		}
		return book;
	}

	public Book readBookByPath(String path) {
		Book book = null;
		ReaderHistoryBean rh = HistoryManagement.findReaderHistory(
				getApplicationContext(), path);
		if (rh != null) {
			// The path lookup has no id to pass, so the book gets "-1" like the last-history case.
			book = new Book(FormatFactory.type(path), path, rh.getBookName(),
					"-1");
			mBook = book;
		}
		return book;
	}
}
