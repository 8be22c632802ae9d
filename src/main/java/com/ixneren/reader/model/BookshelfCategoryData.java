/*
 * Wraps a list of BookshelfCategory entries in data and has no further fields.
 */
package com.ixneren.reader.model;

import com.ixneren.reader.model.base.BookshelfCategory;

import java.util.List;

public class BookshelfCategoryData extends BaseBean {

    public List<BookshelfCategory> data;

}
