/*
 * Holds the category list and the same categories grouped into numbered pages, which the
 * classification screen shows page by page and whose items it marks as chosen.
 */
package com.ixneren.reader.model;

import java.io.Serializable;
import java.util.ArrayList;

public class BooksClassificationData extends BaseBean{
    public ArrayList<BookClassification> data;

    public ArrayList<PageData> pageData = new ArrayList<>();
    public static class PageData implements Serializable{
        public int page;
        public ArrayList<BookClassification> itemData = new ArrayList<>();
    }

    public static class BookClassification implements Serializable {
        public int id;
        public String name;
        public long createTimeValue;
        public long updateTimeValue;
        public String imageUrl;
        /**
         * Set by the activity when a choose event arrives; it is then read back to count and save
         * the selected ids.
         */
        public boolean isChecked;
    }
}
