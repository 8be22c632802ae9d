/*
 * Holds a list of entries, each with rounds (ItemsBean) whose books (ListBean) carry participant
 * and stake counts, and flattens them for display through getTransData. That method reads only the
 * first round of each entry and copies its label, target, end time and books into EllaFenData
 * objects, one per entry, kept in the same order.
 */
package com.ixneren.reader.model;

import java.util.ArrayList;
import java.util.List;

public class DailyPkResult extends BaseBean {

    public List<DataBean> data;

    public static class DataBean {

        public List<ItemsBean> items;

        public static class ItemsBean {

            public int id;
            public DataTypeRelaBean dataTypeRela;
            public int status;
            public String target;
            public String stakeEndTime;
            public List<ListBean> list;

            public static class DataTypeRelaBean {

                public int id;
                public String name;
            }

            public static class ListBean {

                public int id;
                public int bookId;
                public String bookName;
                public String bookCover;
                public String name;
                public int kb;
                public int stakeUsers;  //参与人数
                public int stakeMoney;
            }
        }
    }

    /**
     * Builds one list item per entry, filled from the entry's first round and its books.
     */
    public List<EllaFenData.Book> getTransData() {
        List list = new ArrayList<>();
        // A null or empty data gives back an empty list, so callers never receive null.
        for (int i = 0 ;data != null && data.size() > 0 && i < data.size(); i++) {
            DataBean bean = data.get(i);
            // The item is built as a Book, so every element of the raw list is a Book and the list
            // can be returned as List<Book>.
            EllaFenData.EllaFenItem item = new EllaFenData.Book();
            // A null entry, or one with no rounds, still adds an item left with its default
            // fields, so the result size always equals data.size().
            if (bean != null && bean.items != null && bean.items.size() > 0) {
                if (bean.items.get(0).dataTypeRela != null) {
                    item.name = bean.items.get(0).dataTypeRela.name;
                }
                // Only round 0 is read, and any later rounds in items are ignored.
                item.target = bean.items.get(0).target;
                item.endTime = bean.items.get(0).stakeEndTime;
                if (bean.items.get(0).list != null && bean.items.get(0).list.size() > 0) {
                    for (DataBean.ItemsBean.ListBean listBean : bean.items.get(0).list) {
                        EllaFenData.Book book = new EllaFenData.Book();
                        // The title comes from ListBean.name, not bookName; for example a ListBean
                        // with bookId 7 becomes a Book with id 7.
                        book.name = listBean.name;
                        book.coverImg = listBean.bookCover;
                        book.id = listBean.bookId;
                        book.stakeUsers = listBean.stakeUsers;
                        book.stakeMoney = listBean.stakeMoney;
                        item.lists.add(book);
                    }
                }

            }
            list.add(item);
        }
        return list;
    }
}
