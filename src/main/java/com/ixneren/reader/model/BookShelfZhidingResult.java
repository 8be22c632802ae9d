/*
 * Returns a list of entries that each hold only a book_id, stored as a long.
 */
package com.ixneren.reader.model;

import java.util.List;

public class BookShelfZhidingResult extends BaseBean {

    public List<DataBean> data;

    public static class DataBean {

        public long book_id;
    }
}
