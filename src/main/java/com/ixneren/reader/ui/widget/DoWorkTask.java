/*
 * Base class for background jobs. Subclasses put the work in doWork and the result handling in
 * doSuccess and doFailed, while the final AsyncTask callbacks show a loading dialog before the
 * work, dismiss it afterwards and choose between the two outcomes. In client mode no dialog is
 * built at all. Cancelling the dialog or the task sets isCancelled, and this stops both outcome
 * callbacks.
 */
package com.ixneren.reader.ui.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.ixneren.readerapi.exception.ErrorMsgException;

public abstract class DoWorkTask extends
		AsyncTask<Object, Object, Boolean> {
	private Context mCtx;
	private DialogUtil.LoadingDialog pd;
	private boolean mClientMode;// 为true时不显示加载对话框
	protected String mErrMsg;
	private boolean isCancelled = false;

	public DoWorkTask(Context ctx, String tipMsg, boolean clientMode) {
		mCtx = ctx;
		mClientMode = clientMode;
		if (!mClientMode) {
			pd = DialogUtil.getLoadingDialog(mCtx, tipMsg);
			// Cancelling the dialog marks the task cancelled and calls the doCancelTask hook; the
			// AsyncTask keeps running, but its result is ignored.
			pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					isCancelled = true;
					doCancelTask();
				}
			});
		}
	}
	
	protected void doCancelTask() {
		
	}
	
	@Override
	protected void onCancelled() {
		super.onCancelled();
		isCancelled = true;
		dismissProgress();
	}

	private void dismissProgress() {
		if (!mClientMode) {
			try {
				pd.dismiss();
			} catch (Exception e) {
			}
		}
	}

	public DoWorkTask(Context ctx, String tipMsg) {
		this(ctx, tipMsg, false);
	}

	public boolean isClientMode() {
		return mClientMode;
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		if (!mClientMode) {
			try {
				pd.show();
			} catch (Exception e) {
			}
		}
	}

	@Override
	protected final void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		dismissProgress();
		
		if (!isCancelled) {
			if (result) {
				doSuccess();
			} else {
				doFailed(mErrMsg);
			}
		}
	}

	@Override
	protected final Boolean doInBackground(Object... params) {
		try {
			return doWork(params);
		} catch (ErrorMsgException e) {
			e.printStackTrace();
			mErrMsg = e.getLocalizedMessage();
			return false;
		}
	}

	public Context getContext() {
		return mCtx;
	}

	protected abstract boolean doWork(Object... params)
			throws ErrorMsgException;

	protected abstract void doSuccess();

	protected abstract void doFailed(String errMsg);
}
