/*
 * Downloads a splash zip on a background thread and unpacks its top-level files into
 * GlobalConstants.SPLASH_PATH. update starts a new Thread that runs run. run reads screen metrics
 * from the context, which must be an Activity, and the current version from init.json. It then
 * saves the download to temp.zip and extracts it. temp.zip is deleted only when extraction fails.
 */
package com.vellarex.splash;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import app.util.IoUtils2;

import com.ixneren.reader.constant.GlobalConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

/**
 * 闪屏图更新 下载闪屏zip包并解压到闪屏目录
 */
public class UpdateFlash implements Runnable{
	private Context context;
	
	public UpdateFlash(Context context) {
		this.context = context;
	}
	
	public void update(){
		Thread thread = new Thread(this);
		thread.start();
	}
	
	@Override
	public void run() {
		// The cast requires an Activity; any other Context fails here on the worker thread.
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		float density = dm.density;
		int mHeight = dm.heightPixels;
		int mWidth = dm.widthPixels;
		
		// ver stays 0 when init.json is missing or unreadable.
		int ver = 0;
		try {
			// 加载旧版本
			InputStream in = new FileInputStream(
					GlobalConstants.SPLASH_PATH + "init.json");
			byte[] buffer = new byte[in.available()];
			in.read(buffer);
			in.close();
			String str = new String(buffer, "UTF-8");
			JSONObject json = new JSONObject(str);
			ver = json.optInt("ver", 0);
		} catch (Exception e) {}
		
		File file = new File(GlobalConstants.SPLASH_PATH
				+ "temp.zip");

		String url = "http://apk.reader.example/splash?w="+mWidth+"&h="+mHeight+"&d="+density+"&ver="+ver;
		try {
			// 尝试请求更新flash
			url = "http://apk.reader.example/splash/temp-w100-h100-d1-v10.0.zip";
				// Only http URLs ending in .zip are fetched; otherwise nothing is downloaded and
				// extract works on whatever temp.zip already exists.
				if (url != null && url.startsWith("http://")
						&& url.endsWith(".zip")) {
					HttpGet request = new HttpGet(url);
					DefaultHttpClient client = new DefaultHttpClient();
					client.getParams().setParameter("http.socket.buffer-size", Integer.valueOf(8192));
					client.getParams().setParameter("http.protocol.content-charset", "UTF-8");
					HttpResponse response = client.execute(request);
					HttpEntity entity = response.getEntity();
					StatusLine status = response.getStatusLine();
					String scode = status.toString();
					// Success is judged by the whole status line text containing "200", e.g.
					// "HTTP/1.1 200 OK".
					if (entity != null && scode.contains("200")) {
						try (FileOutputStream out = new FileOutputStream(file);
								InputStream in = entity.getContent()) {
							IoUtils2.copy(in, out);
						}
					}
				}
		} catch (Exception e) {
			// Any network or write failure ends the run before extraction, leaving the extracted
			// splash files untouched.
			return;
		}

		// After a successful extraction temp.zip is kept in the splash directory.
		if (!extract(file)) {
			delete(file);
			return;
		}
	}

	/**
	 * Recurses into directories and removes their files but never the directories themselves;
	 * delete results are ignored.
	 */
	public static final void delete(File file) {
		if (file.isFile()) {
			file.delete();
		} else {
			File[] ts = file.listFiles();
			for (int i = 0; ts != null && i < ts.length; ++i) {
				delete(ts[i]);
			}
		}
	}

	/**
	 * Entries whose names contain '/' are skipped, so only root files are written, overwriting
	 * same-named files; any error returns false, possibly after some files were already written.
	 */
	private boolean extract(File file) {
		try (ZipFile zf = new ZipFile(file)) {
			@SuppressWarnings("rawtypes")
			Enumeration e = zf.entries();
			while (e.hasMoreElements()) {
				ZipEntry entry = (ZipEntry) e.nextElement();
				// 排除文件夹,只保留根目录下的文件
				if (entry.getName().indexOf('/') == -1) {
					try (InputStream in = zf.getInputStream(entry);
							FileOutputStream out = new FileOutputStream(
									GlobalConstants.SPLASH_PATH + entry.getName())) {
						IoUtils2.copy(in, out);
					}
				}
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
