/*
 * Creates a shelf group with the given name in the local database in the background, behind a
 * loading dialog. On success it broadcasts message code 4097 through MessageCenter with the group
 * attached, and on failure it shows a fixed toast.
 */
package com.ixneren.reader.ui.widget;

import android.content.Context;
import android.os.Message;

import com.ixneren.reader.ui.util.GlobalApp;
import com.ixneren.reader.ui.util.ToastUtil;
import com.ixneren.reader.util.MessageCenter;
import com.ixneren.readerapi.beans.ShelfGroup;
import com.ixneren.readerapi.exception.ErrorMsgException;

import java.sql.SQLException;

public class CreateGroupTask extends DoWorkTask {

	private ShelfGroup mGroup = new ShelfGroup();

	public CreateGroupTask(Context ctx, String title) {
		super(ctx, "正在创建分组..");
		mGroup.setName(title);
	}

	@Override
	protected boolean doWork(Object... params) throws ErrorMsgException {
		try {
			// mGroup is replaced with the object the DAO returns, so the broadcast carries that
			// object rather than the one built in the constructor.
			mGroup = GlobalApp.getInstance().getDataHelper().getShelfGroupDao()
					.createIfNotExists(mGroup);
		} catch (SQLException e) {
			e.printStackTrace();
			// A SQLException returns false without setting mErrMsg, so doFailed receives null and
			// shows its fixed text.
			return false;
		}
		return true;
	}

	@Override
	protected void doSuccess() {
		Message msg = Message.obtain(null, 4097);
		msg.obj = mGroup;
		MessageCenter.broadcast(msg);
	}

	@Override
	protected void doFailed(String errMsg) {
		ToastUtil.showToast(getContext(), "创建分组失败!");
	}

}
