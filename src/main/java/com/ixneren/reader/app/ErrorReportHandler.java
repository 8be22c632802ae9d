/*
 * Records crashes for an uncaught-exception handler. Each crash becomes a JSON record holding
 * device details, app version, network type, time and stack trace. The record is posted to a log
 * server when the device is online; if it is offline, or the post fails, it is appended to a local
 * file. sendLocalLogToServer later replays that file over WiFi and deletes it only when every
 * record is accepted. After recording, control passes to the handler that was the default when
 * this object was built, or else the process is ended.
 */
package com.ixneren.reader.app;

import android.content.Context;

import com.ixneren.reader.constant.GlobalConstants;
import com.ixneren.readerapi.content.JSONHandle;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.network.ConnectUtil;
import com.ixneren.readerapi.util.AndroidUtils;
import com.ixneren.readerapi.util.FileUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class  ErrorReportHandler implements Thread.UncaughtExceptionHandler {

	protected Context mContext;
	private String logServerUrl = "http://apiclient.reader.example/client";
	private String logFilePath = GlobalConstants.CACHE_PATH + "/error.log";
	private Thread.UncaughtExceptionHandler mDefaultHandler;

	protected ErrorReportHandler(Context context) {

		mContext = context;
		// Read at construction, so this is whatever handler was the default before this object was
		// installed; the check in uncaughtException skips it if it turns out to be this same
		// object.
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {

		LogInfoRecord logRecord = new LogInfoRecord(thread, ex);
		// A failed post falls back to the file, so the record is kept either way.
		if (AndroidUtils.isOnline(mContext)) {
			if (!sendLogToServer(logRecord.toString()))
				saveLogToLocalFile(logRecord.toString());
		} else {
			saveLogToLocalFile(logRecord.toString());
		}
		// Without a different earlier handler to chain to, the process is killed and exits with
		// status 1.
		if (mDefaultHandler != null && mDefaultHandler != this) {
			mDefaultHandler.uncaughtException(thread, ex);
		} else {
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(1);
		}
	}

	private void saveLogToLocalFile(String strContent) {

		// The file is opened in append mode, and writeUTF writes a two-byte length followed by the
		// text, so records can be read back one by one; text over 65535 encoded bytes makes
		// writeUTF throw UTFDataFormatException, an IOException caught below.
		try (DataOutputStream dos = new DataOutputStream(new FileOutputStream(new File(logFilePath), true))) {
			dos.writeUTF(strContent);
			dos.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {

		}

	}

	/**
	 * Sends the locally saved log to the server when WiFi is active, and
	 * deletes it once sent
	 */
	public void sendLocalLogToServer() {

		File logFile = new File(logFilePath);
		if (logFile.exists() && AndroidUtils.isWiFiActive(mContext)) {
			DataInputStream dis = null;
			try {
				dis = new DataInputStream(new FileInputStream(new File(
						logFilePath)));
				if (dis != null) {
					// readUTF reads one length-prefixed record; every record in the file is sent.
					boolean allSent = true;
					// Reads records until no bytes remain, one readUTF per record written by
					// saveLogToLocalFile.
					while (dis.available() > 0) {
						String strContent = dis.readUTF();
						if (!sendLogToServer(strContent)) {
							allSent = false;
							// Stops at the first failed post and keeps the file, so records sent
							// before the failure stay in it and are sent again on the next call.
							break;
						}
					}
					if (allSent) {
						FileUtils.deleteFile(logFilePath);
					}
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
			} finally {
				if (dis != null) {
					try {
						dis.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Posts the record as the data parameter; the result is true only when
	 * JSONHandle.getSendLogResult accepts the reply, and an ErrorMsgException yields false.
	 */
	private boolean sendLogToServer(String logContent) {

		boolean sendLogResult = false;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("data", logContent);
		params.put("method", "mobile.insert_log");
		params.put("v", "c_1.0");
		String JStr = null;
		try {
			ConnectUtil coreHttp = new ConnectUtil(mContext);
			JStr = coreHttp.post(logServerUrl, params);
			sendLogResult = JSONHandle.getSendLogResult(JStr);
		} catch (ErrorMsgException e) {
			e.printStackTrace();
		}

		return sendLogResult;
	}

	private class LogInfoRecord {

		private String createDate = null;
		private String logInfo = "";

		public LogInfoRecord(Thread thread, Throwable ex) {
			// Timestamp uses the pattern year-month-day hour:minute:second and is shared by the
			// log text and the log_at field.
			createDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE).format(new Date(System.currentTimeMillis()));
			if (null != ex) {

				final Writer info = new StringWriter();
				final PrintWriter printWriter = new PrintWriter(info);
				ex.printStackTrace(printWriter);
				printWriter.flush();
				printWriter.close();
				String result = info.toString();
				// Built only for a non-null exception; with null, logInfo stays empty.
				logInfo = (" exception occured on thread: " + thread.getName() + "\r\n class name:"
						+ ex.getClass().toString() + " on Time: " + createDate + "\r\n" + result);

			}
		}

		@Override
		public String toString() {

			// Fields are added in order, so a failure stops the rest: when getDeviceInfo returns
			// null, getMobileInfo throws NullPointerException, the generic catch swallows it, and
			// the JSON holds only data_version.
			JSONObject jobj = new JSONObject();
			try {
				// 数据格式版本
				jobj.put("data_version", "1.0");
				// 手机型号信息
				jobj.put("mobile_info", ReaderApp.getInstance().getDeviceInfo().getMobileInfo());
				// 平台信息，android
				jobj.put("platform", ReaderApp.getInstance().getDeviceInfo().getPlatformInfo());
				// IMEI信息
				jobj.put("emsi", ReaderApp.getInstance().getDeviceInfo().getIMEI());
				// OS 信息
				jobj.put("os", ReaderApp.getInstance().getDeviceInfo().getOSInfo());
				// 版本信息
				jobj.put("app_version", ReaderApp.getInstance().getVersionName());
				// 网络信息
				jobj.put("network_type", AndroidUtils.checkNetType(mContext));
				// 日志时间
				jobj.put("log_at", createDate);
				// 日志
				jobj.put("log", logInfo);
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
			}

			return jobj.toString();
		}

	}
}
