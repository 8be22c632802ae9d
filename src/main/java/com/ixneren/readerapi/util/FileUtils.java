package com.ixneren.readerapi.util;

import android.content.Context;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * File helpers of the older data layer: a path and a file name name a file in that folder, with
 * or without a trailing "/".
 */
public class FileUtils {
	private static final java.nio.charset.Charset UTF_8 = java.nio.charset.Charset.forName("UTF-8");

	public static String getSDPath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	public static boolean sdcardReady(Context context) {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static boolean isFileExist(String fullPath) {
		return fullPath != null && new File(fullPath).exists();
	}

	public static boolean isFileExist(String path, String fileName) {
		return isFileExist(new File(path, fileName).getPath());
	}

	public static boolean deleteFile(String fullPath) {
		File file = new File(fullPath);
		return file.exists() && file.delete();
	}

	public static boolean deleteFile(String path, String fileName) {
		return deleteFile(new File(path, fileName).getPath());
	}

	/**
	 * Deletes a file, or a folder with all it holds.
	 */
	public static void deleteFiles(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteFiles(child);
			}
		}
		file.delete();
	}

	public static boolean isNumeric(String str) {
		return str != null && str.matches("\\d+");
	}

	public static InputStream readToInputStream(String fullPath) {
		try {
			return new FileInputStream(fullPath);
		} catch (FileNotFoundException e) {
			return null;
		}
	}

	/**
	 * The file's bytes, or null when it cannot be read.
	 */
	public static byte[] readFileData(File file) {
		try {
			return readAll(new FileInputStream(file));
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * The file's text as UTF-8, or null when it cannot be read.
	 */
	public static String readFiletoString(String fullPath) {
		byte[] data = readFileData(new File(fullPath));
		return data == null ? null : new String(data, UTF_8);
	}

	public static String readFiletoBuffer(String path, String fileName) {
		return readFiletoString(new File(path, fileName).getPath());
	}

	public static String readStringFromBuffer(InputStream in) {
		try {
			return new String(readAll(in), UTF_8);
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * The text at url (a version file on the server), or null when it cannot be fetched.
	 */
	public static String readFileVersion(Context context, String url) {
		try {
			return readStringFromBuffer(new URL(url).openStream());
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Writes data to the file, making its folders; null when it cannot be written.
	 */
	public static File writeFromBuffer(String fullPath, byte[] data) {
		File file = new File(fullPath);
		File parent = file.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		try {
			OutputStream out = new FileOutputStream(file);
			try {
				out.write(data);
			} finally {
				out.close();
			}
			return file;
		} catch (IOException e) {
			return null;
		}
	}

	public static File writeFromBuffer(String path, String fileName, byte[] data) {
		return writeFromBuffer(new File(path, fileName).getPath(), data);
	}

	public static File writeFromInput(String path, String fileName, InputStream in) {
		try {
			return writeFromBuffer(new File(path, fileName).getPath(), readAll(in));
		} catch (IOException e) {
			return null;
		}
	}

	public static void copyStream(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		out.flush();
	}

	/**
	 * Copies the asset assetDir/fileName to path/fileName.
	 */
	public static File copyAssetsData(Context context, String assetDir, String path, String fileName) throws IOException {
		return writeFromInput(path + "/", fileName, context.getAssets().open(assetDir + "/" + fileName));
	}

	private static byte[] readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			copyStream(in, out);
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
