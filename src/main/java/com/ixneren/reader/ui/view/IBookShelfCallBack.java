/*
 * Callback through which a list reports a removed entry by position or a newly added local book.
 */
package com.ixneren.reader.ui.view;

import com.ixneren.readerapi.entity.ShelfBook;

public interface IBookShelfCallBack {
	void removeItem(final int position);
	
	void addLocalBook(final ShelfBook book);
}
