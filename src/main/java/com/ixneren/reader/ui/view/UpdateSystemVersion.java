/*
 * Downloads an application package from a URL into a directory, then asks the system to open it as
 * an Android package archive. downVersionFile does the transfer with blocking I/O on the calling
 * thread and calls start(), which binds DownloadService or calls start on its binder. It reports
 * progress and errors as Messages to handler, but only the error message (what == -1) produces
 * anything visible, a Toast. After the first connection the binder is kept, and later start()
 * calls go straight to binder.start().
 */
package com.ixneren.reader.ui.view;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import org.apache.commons.io.IOUtils;

public class UpdateSystemVersion {

	private int fileSize;// 文件大小
	private String filename;// 文件名称
	private Context ctx;

	// handler类对接收到的消息进行具体的处理
	private Handler handler = new Handler() {
		// Created without a Looper argument, so messages run on the looper of the thread that
		// constructed this object. The progress codes 0, 1 and 2 fall through the switch with no
		// effect.
		@Override
		public void handleMessage(Message msg) {
			if (!Thread.currentThread().isInterrupted()) {

				switch (msg.what) {

				case -1:
					String error = msg.getData().getString("error");
					Toast.makeText(ctx, error, Toast.LENGTH_SHORT).show();
					break;
				}
			}
			super.handleMessage(msg);
		}
	};
	private DownloadService.DownloadBinder binder;
	private boolean binded;
	
	public UpdateSystemVersion(Context cxt){
		this.ctx = cxt;
	}
	
	/**
	 * Until onServiceConnected sets binded, each call issues another bindService. After that it
	 * only calls binder.start().
	 */
	public void start() {
		if (binded){
			binder.start();
		}else{
			Intent intent = new Intent(ctx, DownloadService.class);
			ctx.bindService(intent, conn, Context.BIND_AUTO_CREATE);
		}
	}
	
	private ServiceConnection conn = new ServiceConnection() {
		public void onServiceConnected(ComponentName className, IBinder service) {
			binder = (DownloadService.DownloadBinder) service;
			binded = true;
			binder.start();
		}

		public void onServiceDisconnected(ComponentName className) {
		}
	};

	public void downVersionFile(String urlstr, String path) {
		InputStream inputStream = null;
		FileOutputStream fos = null;
		// Takes the text after the last slash. For example, ".../app.apk" gives "app.apk". It is
		// then written to path + filename, so path needs a trailing separator, as in "/sdcard/" +
		// "app.apk".
		filename = urlstr.substring(urlstr.lastIndexOf("/") + 1);
		try {
			URL url = new URL(urlstr);
			URLConnection conn = url.openConnection();
			conn.connect();
			start();
			inputStream = conn.getInputStream();
			fileSize = conn.getContentLength();
			// getContentLength returns -1 when the length is unknown, and only 0 is rejected.
			// These RuntimeExceptions are not caught by the catch blocks below, so they reach the
			// caller after finally has closed the streams.
			if (fileSize == 0)
				throw new RuntimeException("文件大小为０!");
			if (inputStream == null)
				throw new RuntimeException("stream is null");
			fos = new FileOutputStream(path + filename);
			byte[] buf = new byte[1024];
			// 每次读到的文件流的大小
			int numread;
			sendMsg(0);

			// Copies up to 1024 bytes per read and posts one progress message per chunk.
			while ((numread = inputStream.read(buf)) != -1) {
				fos.write(buf, 0, numread);
				sendMsg(1);
			}

			sendMsg(2);
			// 打开新版本文件
			File file = new File(path + filename);
			openFile(file);

		} catch (MalformedURLException e1) {
			e1.printStackTrace();
			sendError(e1.toString());
		} catch (IOException e2) {
			e2.printStackTrace();
			sendError(e2.toString());
		} finally {
			// closeQuietly accepts null, so a failure before a stream was opened still passes
			// through here without throwing.
			IOUtils.closeQuietly(inputStream);
			IOUtils.closeQuietly(fos);
		}
	}

	/**
	 * The "error" key is the one handleMessage reads for the Toast text.
	 */
	private void sendError(String error) {
		Message msg = new Message();
		msg.what = -1;
		Bundle data = new Bundle();
		data.putString("error", error);
		msg.setData(data);
		handler.sendMessage(msg);
	}

	// 发送消息
	private void sendMsg(int flag) {
		Message msg = new Message();
		msg.what = flag;
		handler.sendMessage(msg);
	}

	private void openFile(File file) {

		Intent intent = new Intent();
		// FLAG_ACTIVITY_NEW_TASK is needed when ctx is not an Activity, such as a Service or
		// application context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(android.content.Intent.ACTION_VIEW);
		Uri uri = Uri.fromFile(file);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		ctx.startActivity(intent);
	}

}
