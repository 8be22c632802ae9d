/*
 * Runs on DoWorkTask: doWork deletes each book of each group in turn, and its outcome leads to
 * doSuccess, which broadcasts the groups through MessageCenter, or doFailed, which shows a toast.
 * The private constructor leaves getInstanceForOnlyClearContent as the only way to build it.
 */
package com.ixneren.reader.ui.widget;

import android.content.Context;
import android.os.Message;

import com.ixneren.reader.ui.util.GlobalApp;
import com.ixneren.reader.ui.util.ToastUtil;
import com.ixneren.reader.util.MessageCenter;
import com.ixneren.readerapi.beans.IShelfItem;
import com.ixneren.readerapi.beans.ShelfGroup;
import com.ixneren.readerapi.beans.ShelfItemBook;
import com.ixneren.readerapi.exception.ErrorMsgException;

import java.sql.SQLException;
import java.util.List;

/**
 * Takes the books of the given groups off the shelf (the groups themselves stay): each leaves the
 * shelf table and, for a logged-in user, the remote shelf; with deleteCache its downloaded
 * chapters go too. Listeners then get message 4099 with {null, groups}.
 */
public class doDeleteShelfItemTask extends DoWorkTask {

	private final List<ShelfGroup> mGroups;
	private final boolean mDeleteCache;

	private doDeleteShelfItemTask(Context ctx, List<ShelfGroup> groups, boolean deleteCache) {
		super(ctx, "正在删除..");
		mGroups = groups;
		mDeleteCache = deleteCache;
	}

	public static doDeleteShelfItemTask getInstanceForOnlyClearContent(Context ctx, List<ShelfGroup> groups, boolean deleteCache) {
		return new doDeleteShelfItemTask(ctx, groups, deleteCache);
	}

	@Override
	protected boolean doWork(Object... params) throws ErrorMsgException {
		boolean logined = GlobalApp.getInstance().getAccountUtil().isLogined();
		// Books are handled one by one; a database error stops the loop, so books already deleted
		// stay deleted and the rest stay on the shelf.
		for (ShelfGroup group : mGroups) {
			for (ShelfItemBook book : group.getData()) {
				try {
					GlobalApp.getInstance().getDataHelper().getShelfBookDao().delete(book);
				} catch (SQLException e) {
					e.printStackTrace();
					throw new ErrorMsgException("删除失败!");
				}
				// The remote and cache deletes run only after the local delete of that book
				// succeeded.
				if (logined && book.getBookType() == IShelfItem.BookType.Type_IxneRen) {
					GlobalApp.getInstance().getBookShelfContentUtil().remoteDelBook(book.getBookId());
				}
				if (mDeleteCache) {
					GlobalApp.getInstance().getChapterDownloadManager().deleteBook(book.getBookId());
				}
			}
		}
		return true;
	}

	@Override
	protected void doSuccess() {
		Message msg = Message.obtain(null, 4099);
		// Listeners of 4099 get null in the first slot and the same groups list that was passed
		// in.
		msg.obj = new Object[]{null, mGroups};
		MessageCenter.broadcast(msg);
	}

	@Override
	protected void doFailed(String errMsg) {
		// Falls back to a fixed message when no error text arrives.
		ToastUtil.showToast(getContext(), errMsg == null ? "删除失败!" : errMsg);
	}
}
