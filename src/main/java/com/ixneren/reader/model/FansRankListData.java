/*
 * Paged fan ranking response: page holds the paging numbers and flags plus recordWithIndex, where
 * each Record pairs a rank index with an OBJ of user fields.
 */
package com.ixneren.reader.model;

import java.util.List;

public class FansRankListData extends BaseBean {

    public Page page;

    /**
     * Page, Record and OBJ are non-static inner classes, so creating each one with new needs an
     * instance of its enclosing class.
     */
    public class Page {
        public int pageSize;
        public int pageNo;
        public int pageCount;

        public boolean hasPager;
        public boolean hasNext;
        public boolean hasLast;

        public int nextPageNo;
        public int lastPageNo;

        public List<Record> recordWithIndex;

        public class Record {
            public int index;
            public OBJ obj;

            public class OBJ {
                public String icon;        //用户头像
                public long uid;           //用户ID
                public String nick;        //用户昵称
                public int num;            //用户积分
                public int titlepos;       //等级
                public String title;       //等级称号
                public int pos;            //书籍等级
            }

        }
    }
}
