/*
 * Immutable-path value object describing one book: its file path, format type, display name, id,
 * and whether it should be saved to the database. It implements Serializable so it can be passed
 * as serialized data.
 */
package org.telnorix.core;

import java.io.Serializable;

import org.telnorix.api.FormatType;

/**
 * 书籍类，储存书籍的文件位置和书籍的格式类型
 */
public final class Book implements Serializable {
	/**
	 * A fixed serialVersionUID keeps serialized instances readable while the class stays
	 * compatible.
	 */
	private static final long serialVersionUID = 1663908988512691168L;
	private String mFilePath;
	private FormatType type;
	private String mBookName;
	private String md5;
	private boolean isSave2Database=true;
	private String bookid;

	public String getBookid() {
		return bookid;
	}

	public void setBookid(String bookid) {
		this.bookid = bookid;
	}

	/**
	 * Defaults isSave2Database to true.
	 */
	public Book(FormatType type, String filePath, String bookName,String bookid) {
		this(type, filePath, bookName,bookid, true);
	}

	public Book(FormatType type, String filePath, String bookName,String bookid,
			boolean isSave2DataBase) {
		this.type = type;
		this.mFilePath = filePath;
		this.mBookName = bookName;
		this.isSave2Database=isSave2DataBase;
		this.bookid=bookid;
	}
	

	public boolean isSave2Database() {
		return isSave2Database;
	}

	public String getFilePath() {
		return mFilePath;
	}

	public FormatType getType() {
		return type;
	}

	public String getBookName() {
		return mBookName;
	}

	public String getMd5() {
		return md5;
	}

}
