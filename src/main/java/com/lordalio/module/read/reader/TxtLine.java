package com.lordalio.module.read.reader;

/**
 * One laid-out line of chapter text from {@link WordParser}: its text, and for lines cut from a
 * file the byte offset where it starts and its byte count.
 */
public class TxtLine {

	public int begin;
	public int length;
	public String str;

	public TxtLine() {
	}

	public TxtLine(int begin, int length, String str) {
		this.begin = begin;
		this.length = length;
		this.str = str;
	}
}
