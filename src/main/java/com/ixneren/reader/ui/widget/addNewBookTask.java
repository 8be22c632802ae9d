package com.ixneren.reader.ui.widget;

import android.content.Context;

import com.ixneren.reader.ui.util.GlobalApp;
import com.ixneren.readerapi.beans.IShelfItem;
import com.ixneren.readerapi.beans.ShelfItemBook;
import com.ixneren.readerapi.exception.ErrorMsgException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Puts a book on the local shelf (the shelf table) and, for a logged-in user and a book of the
 * site, on the user's remote shelf too. The callback hears of the added books or of the error.
 * Run with execute("").
 */
public class addNewBookTask extends DoWorkTask {

	public interface doAddActionCallBack {
		void doAddOk(List<ShelfItemBook> addbooks);

		void doAddError(String errMsg);
	}

	private final ShelfItemBook mBook;
	private final doAddActionCallBack mCallBack;

	public addNewBookTask(Context ctx, ShelfItemBook book, doAddActionCallBack callBack) {
		this(ctx, book, callBack, false);
	}

	/**
	 * With showLoading a loading dialog covers the screen while the book is added; ctx must then
	 * be an activity.
	 */
	public addNewBookTask(Context ctx, ShelfItemBook book, doAddActionCallBack callBack, boolean showLoading) {
		super(ctx, "正在加入书架..", !showLoading);
		mBook = book;
		mCallBack = callBack;
	}

	@Override
	protected boolean doWork(Object... params) throws ErrorMsgException {
		if (mBook == null) {
			throw new ErrorMsgException("加入书架失败!");
		}
		try {
			if (mBook.getAddShelfDate() <= 0) {
				mBook.setAddShelfDate(System.currentTimeMillis());
			}
			GlobalApp.getInstance().getDataHelper().getShelfBookDao().createOrUpdate(mBook);
		} catch (SQLException e) {
			e.printStackTrace();
			throw new ErrorMsgException("加入书架失败!");
		}
		if (mBook.getBookType() == IShelfItem.BookType.Type_IxneRen
				&& GlobalApp.getInstance().getAccountUtil().isLogined()) {
			GlobalApp.getInstance().getBookShelfContentUtil().addRemoteBook(mBook.getBookId());
		}
		return true;
	}

	@Override
	protected void doSuccess() {
		if (mCallBack != null) {
			List<ShelfItemBook> books = new ArrayList<>();
			books.add(mBook);
			mCallBack.doAddOk(books);
		}
	}

	@Override
	protected void doFailed(String errMsg) {
		if (mCallBack != null) {
			mCallBack.doAddError(errMsg);
		}
	}
}
