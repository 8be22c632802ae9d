/*
 * Holds the bookshelf menu response: one DataBean with a type, name and title, plus a list of
 * entries that each carry a title and a url.
 */
package com.ixneren.reader.model;

import java.util.List;

/**
 * 书架菜单数据
 */
public class BookshelfMenuData extends BaseBean {
    public DataBean data;

    public static class DataBean {
        public List<ListsBean> lists;
        public int type;
        public String name;
        public String title;

        public static class ListsBean {
            public String title;
            public String url;
        }
    }
}
