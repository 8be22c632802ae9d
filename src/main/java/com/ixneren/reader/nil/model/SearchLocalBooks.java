/*
 * Scans a storage path for book files through a native method from the searchsdcard library,
 * passing the FileSearchInterface callback in. getBooks builds the extension list from arryKind
 * and passes it with the current callback. The callback should therefore be set before getBooks,
 * or null is passed.
 */
package com.ixneren.reader.nil.model;

public class SearchLocalBooks {
	FileSearchInterface fileSearchInterface = null;
	public static String[] arryKind = { "txt", "epub"};
	String allPictureString = "";

	public void setFileSearchInterface(FileSearchInterface fs) {
		this.fileSearchInterface = fs;
	}

	public interface FileSearchInterface {
		public void fetchFile(String FileString);
	}

	static {
		// Runs once when the class is initialised. If the library cannot be loaded, initialisation
		// fails with UnsatisfiedLinkError.
		System.loadLibrary("searchsdcard");
	}

	public SearchLocalBooks() {
	}

	public void getBooks(String SDPath) {
		String kind = initKind();
		getAllBooks(SDPath, kind, fileSearchInterface);
	}
	


	/**
	 * Reads the public static arryKind on each call, so changing it affects every later scan. An
	 * empty array yields an empty string.
	 */
	public String initKind() {
		String tempKindString = "";
		// 将支持的扩展名拼接成以"="分隔的字符串，如 ".txt=.epub"
		for (int i = 0; i < arryKind.length; i++) {
			if (i == 0)
				tempKindString = "." + arryKind[0];
			else
				tempKindString = tempKindString + "=." + arryKind[i];
		}
		return tempKindString;
	}

	/**
	 * JNI的native方法
	 * 
	 * @param SDPath
	 *            //指定获取当前文件
	 * @param kindString
	 *            //支持的文件类型
	 * @param fs
	 *            //回调接口
	 */
	public native void getAllBooks(String SDPath, String kindString, FileSearchInterface fs);

}
