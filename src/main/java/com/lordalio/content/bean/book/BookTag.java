package com.lordalio.content.bean.book;

import java.io.Serializable;

/**
 * A tag attached to a book.
 */
public class BookTag implements Serializable {
	public static final long serialVersionUID = 1L;
}
