/*
 * Android helpers that check whether a package is installed, write, read and date files in the
 * app's private files directory, share text with an optional image through a chooser, render a
 * font file's name into a PNG preview, and format byte counts. Methods are static; the only shared
 * values are the K and MILLION constants used by sizeString, and createFontPreview writes its
 * image through saveBitmap.
 */
package org.telnorix.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class Utils {
	private static final int K = 1024;
	private static final int MILLION = K * K;

	/**
	 * Null or "" gives false without a lookup; any exception from the lookup, such as an unknown
	 * name, also gives false.
	 */
	public static final boolean apkExist(Context context, String packagename) {
		if (packagename == null || "".equals(packagename))
			return false;
		try {
			context.getPackageManager().getApplicationInfo(packagename,
					PackageManager.GET_META_DATA);
			return true;
		} catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * An existing file of that name is overwritten. The stream is closed even if write fails, and
	 * any failure gives false.
	 */
	public static final boolean app_save(Context context,String filename,byte[] data){
		try {
			String path = context.getApplicationContext().getFilesDir().getAbsolutePath();
			File file = new File(path,filename);
			FileOutputStream out = new FileOutputStream(file);
			try {
				out.write(data);
			} finally {
				out.close();
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * The buffer is sized from file.length(); a missing or unreadable file ends in the catch and
	 * gives null.
	 */
	public static final byte[] app_read(Context context,String filename){
		try {
			String path = context.getApplicationContext().getFilesDir().getAbsolutePath();
			File file = new File(path,filename);
			byte[] bs = new byte[(int) file.length()];
			FileInputStream fis = new FileInputStream(file);
			fis.read(bs);
			fis.close();
			return bs;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns the last-modified time in milliseconds, or -1 when the file is missing or the lookup
	 * throws.
	 */
	public static final long app_filetime(Context context, String filename) {
		try {
			String path = context.getApplicationContext().getFilesDir()
					.getAbsolutePath();
			File file = new File(path, filename);
			if (file.exists()) {
				return file.lastModified();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}

	public static final void sharetoweibo(Context context, String txt, File img) {
		try {
			Intent it = new Intent(Intent.ACTION_SEND);
			it.setType("image/*");
			it.putExtra(Intent.EXTRA_SUBJECT, "分享");
			it.putExtra(Intent.EXTRA_TEXT, txt);
			if (img != null && img.exists()) {
				it.putExtra(Intent.EXTRA_STREAM,
						Uri.parse("file://" + img.getAbsolutePath()));
			}
			it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(Intent.createChooser(it, "分享"));
		} catch (Throwable t) {
			t.printStackTrace();
		}

	}

	public static final void saveBitmap(String filepath, Bitmap bm)
			throws Exception {
		FileOutputStream out = new FileOutputStream(filepath);
		bm.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.flush();
		out.close();
	}

	/**
	 * A font file that cannot be loaded returns without writing anything. The preview text is the
	 * path without its last four chars and its directory, so "/fonts/Sans.ttf" draws "Sans"; the
	 * bitmap is as wide as that text and as tall as the text size, and the baseline at -ascent
	 * puts the glyph tops at row 0.
	 */
	public static final void createFontPreview(File fontfile, File to, int color, int texhsize) {
		Typeface typeface = null;
		try {
			typeface = Typeface.createFromFile(fontfile.getAbsolutePath());
		} catch (Exception e) {
			return;
		}
		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setTextSize(texhsize);
		p.setStyle(Paint.Style.FILL);
		p.setTypeface(typeface);

		try {

			String name = fontfile.getAbsolutePath();
			name = name.substring(0, name.length() - 4);

			int index = name.lastIndexOf('/');
			if (index > 0)
				name = name.substring(index + 1);

			int width = (int) p.measureText(name);
			int height = (int) p.getTextSize();
			Bitmap bm = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(bm);
			c.drawText(name, 0, 0 - p.ascent(), p);
			saveBitmap(to.getAbsolutePath(), bm);

			bm.recycle();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static final String sizeString(long size) {
		StringBuffer sb = new StringBuffer();
		sizeString(sb, size);
		return sb.toString();
	}

	public static void sizeString(StringBuffer sb, long size) {
		long l;
		if (size > MILLION) {
			l = size / MILLION;
			sb.append(l).append('.');
			// The remainder is given in hundredths of a MiB, cut like the K branch and zero-padded:
			// 1572864 bytes gives "1.50M", and 1 MiB plus 50 KiB gives "1.04M".
			l = (size - l * MILLION) * 100 / MILLION;

			if (l < 10) {
				sb.append('0');
			}

			sb.append(l).append("M");
		} else {
			// Only sizes strictly above MILLION use M, so exactly 1048576 bytes gives "1024K" in
			// whole KiB cut down; 1024 bytes down to 1 give bytes, and zero or negative sizes give
			// "0B".
			if (size > K) {
				sb.append(size / K).append("K");
			} else if (size > 0) {
				sb.append(size).append("B");
			} else {
				sb.append("0B");
			}
		}
	}
}
