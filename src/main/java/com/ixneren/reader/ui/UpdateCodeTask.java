/*
 * Downloads the bookstore update JSON into a temporary file under the bookstore JSON directory,
 * then replaces the stored bookstoreupdate.json with it by deleting the old file and renaming the
 * new one. doSuccess reads that stored file back, extracts its version code and compares it with
 * the code saved in preferences. It sets the update-code flag when the two differ and then saves
 * the new code. doFailed is empty, so failures are silent.
 */
package com.ixneren.reader.ui;

import android.app.Activity;
import android.content.Context;

import com.ixneren.reader.ui.util.SystemSettingSharedPreferencesUtils;
import com.ixneren.reader.ui.widget.DoWorkTask;
import com.ixneren.reader.constant.GlobalConstants;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.network.ContentService;
import com.ixneren.readerapi.network.JSONHandle;
import com.ixneren.readerapi.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 更新书城代码
 * 
 */
public class UpdateCodeTask extends DoWorkTask {
	SystemSettingSharedPreferencesUtils sssp = null;
	/**
	 * The creating activity, kept as the Context for ContentService.
	 */
	private Context content;

	public UpdateCodeTask(Activity context, String tipMsg) {
		super(context, tipMsg);
		content = context;
		sssp = new SystemSettingSharedPreferencesUtils(context);
	}

	@Override
	protected boolean doWork(Object... params) throws ErrorMsgException {
		// A null stream means nothing was fetched, and the task returns false.
		InputStream in = new ContentService(content).getBookStoreJsonFile("http://img.example/bookcity/bookstoreupdate.json");
		if (in != null) {
			File tempfile = new File(GlobalConstants.BOOKSTORE_JSON_PATH, "bookstoreupdate_tempupdate.json");
			// Creates the directory if it is missing; the result of mkdirs is not checked.
			tempfile.getParentFile().mkdirs();
			try {
				FileOutputStream in2File = new FileOutputStream(tempfile);
				// The whole download goes to the temporary file first, so an IOException during
				// the copy returns false before the live file is deleted.
				FileUtils.copyStream(in, in2File);
				if (tempfile.exists()) {
					File file = new File(GlobalConstants.BOOKSTORE_JSON_PATH, "bookstoreupdate.json");
					// The old file is deleted first because File.renameTo onto an existing target
					// may fail on some platforms; the rename result becomes the task result.
					if (file.exists()) {
						file.delete();
					}
					return tempfile.renameTo(file);
				}
			} catch (IOException e) {
				e.printStackTrace();
				e.getLocalizedMessage();
			}
		}
		return false;
	}

	@Override
	protected void doSuccess() {
		File file = new File(GlobalConstants.BOOKSTORE_JSON_PATH, "bookstoreupdate.json");

		if (file.exists() && file.isFile()) {
			byte[] bb = FileUtils.readFileData(file);
			if (bb.length > 0) {
				// Decoded with the platform default charset.
				String result = new String(bb);

				if (result != null &&!result.equals("")) {
					try {
						String stringCode = JSONHandle.getJsonVersionCode(result);
						String code = sssp.readStr(SystemSettingSharedPreferencesUtils.BOOKSTORE_JSON_SERVER_VERSION_CODE);
						// Example: stored "5" and server "6" set the flag true, while "6" and "6"
						// set it false. An empty or null server code leaves the flag unchanged but
						// is still saved over the stored code.
						if (stringCode != null &&!stringCode.equals("")) {
							if (!stringCode.equals(code)) {
								sssp.setUpdateCode(true);
							}else{
								sssp.setUpdateCode(false);
							}
						}
						sssp.saveStr(SystemSettingSharedPreferencesUtils.BOOKSTORE_JSON_SERVER_VERSION_CODE, stringCode);
					} catch (ErrorMsgException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	@Override
	protected void doFailed(String tipMsg) {
	}

}
