/*
 * Describes the bookstore's top tabs: each DataBean has a title, name, icon, type and a list of
 * sub-entries that pair a title with a category_id.
 */
package com.ixneren.reader.model;

import java.io.Serializable;
import java.util.List;

public class BookShopTopTabResult extends BaseBean {
    public List<DataBean> data;

    /**
     * Static and Serializable, as is ListsBean, so both can be created and passed around without
     * an outer instance.
     */
    public static class DataBean implements Serializable {
        public String title;
        public String name;
        public String icon;
        public int type;
        public List<ListsBean> lists;

        public static class ListsBean implements Serializable {
            public String title;
            public int category_id;
        }
    }
}
