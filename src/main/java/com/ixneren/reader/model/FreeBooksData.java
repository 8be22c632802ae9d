/*
 * Holds a free-claim offer: how many books can still be claimed, whether claiming is allowed, and
 * the candidate books. Each book's claimed, checked and enabled flags start as false, false and
 * true.
 */
package com.ixneren.reader.model;

import core.global.base.util.recommend.bean.BaseRecommendItem;

import java.io.Serializable;
import java.util.List;

/**
 * 限免书籍数据
 */

public class FreeBooksData extends BaseBean {

    public FreeBookInfo data;

    public static class FreeBookInfo implements Serializable {
        public FreeBuyInfo freeBuyInfo;
        public List<Book> books;
    }

    public static class FreeBuyInfo implements Serializable {
        public int canBuyCount; //可免费购买数量
        /**
         * A flag separate from canBuyCount; nothing here derives one from the other.
         */
        public boolean canFreeBuy;
    }


    public static class Book extends BaseRecommendItem implements Serializable {
        public long id;
        public String bookName;
        public int authorId;
        public String coverImg;
        public String introduction;
        public int type;
        public String categoryName;
        public boolean freeBuyed = false;       //!< 当前书籍是否已领用
        public boolean isChecked = false;       //!< 当前书籍是否选中
        public boolean isEnable = true;   //!< 当前书籍是否有效

        public String recCode;
    }
}
