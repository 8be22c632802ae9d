/*
 * Holds a local book file's full path and an optional size in bytes, and derives the bare file
 * name from that path.
 */
package com.ixneren.reader.nil.model;

public class LocalBook {

	private String shortNameString = null;
	private String folderNameString = null;
	private long size = 0;

	public LocalBook(String string) {
		folderNameString = string;
	}

	public LocalBook(String folderName, long s) {
		folderNameString = folderName;
		size = s;
	}

	/**
	 * Returns the text after the last "/", so "/sdcard/books/a.txt" gives "a.txt". If there is no
	 * slash, or the only one is at index 0, the result is null unless an earlier call already set
	 * it.
	 */
	public String getShortName() {
		int index = folderNameString.lastIndexOf("/");
		if (index > 0) {
			shortNameString = folderNameString.substring(index + 1);
		}
		return shortNameString;
	}

	public String getFolderName() {
		return folderNameString;
	}

	public long getSize() {
		return size;
	}

}
