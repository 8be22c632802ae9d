/*
 * Maps a ranking response: data is a list of Book rows. Each row holds book, author, category,
 * honor and latest-chapter details plus weekly counts and placement fields. Only field storage and
 * a toString are defined; nothing here sorts or ranks the rows.
 */
package com.ixneren.reader.model;

import app.common.base.util.model.data.BaseEntity;

import com.ixneren.reader.model.base.BaseInfo;

import java.util.List;

public class RankingList extends BaseBean {

    public List<Book> data;

    /**
     * Book is a non-static inner class, so code that builds one needs an enclosing RankingList, as
     * in list.new Book(). It is a different type from EllaFenData.Book.
     */
    public class Book extends BaseEntity {

        /**
         * lastUpdateChapterDate : 1556685006000
         * honorLevel : 1
         * honor : {"intValue":0,"displayName":"新晋签约","stringValue":"xinjinqianyue","id":0}
         * authorId : 0
         * categoryName : 仙侠奇缘
         * bookCategory : {"intValue":0,"displayName":"仙侠奇缘","stringValue":"xianxiaqiyuan","id":0}
         * bookName : 阵仙
         * lastUpdateChapterId : 0
         * weekMemberPv : 10543
         * id : 0
         * lastUpdateChapterName : 第二百零九章异路
         * categoryId : 0
         * remark : (1)
         * wordCount : 1671821
         * weekRecommentTicket : 1127
         */
        public long lastUpdateChapterDate;
        public int lastUpdateChapterId;
        /**
         * Held as int here, while EllaFenData.Book keeps weekMemberPv as long, so copying from
         * that field into this one needs a narrowing cast.
         */
        public int weekMemberPv;
        public long id;
        public String lastUpdateChapterName;
        public long categoryId;
        public String coverImg;
        public String remark;
        /**
         * An int, so a count above Integer.MAX_VALUE cannot be held; the sample value 1671821 in
         * the comment above fits easily.
         */
        public int wordCount;
        public int weekRecommentTicket;
        public String introduction;

        public String pageName;
        public String moduleName;
        public String recCode;
        public int position;

        /*
         * 奋斗等级
         */
        public int honorLevel;

        public BaseInfo honor;   // 实体属性

        /**
         * 作者笔名
         */
        public String authorPenName;

        /**
         * 作者id
         */
        public int authorId;

        /**
         * 作品类别名称
         */
        public String categoryName;


        /**
         * 作品类别
         */
        public BaseInfo bookCategory;

        /**
         * 书名
         */
        public String bookName;

        /**
         * Prints every field except introduction, pageName, moduleName and recCode; honor and
         * bookCategory go through BaseInfo's own toString.
         */
        @Override
        public String toString() {
            return "Book{" +
                    ", lastUpdateChapterDate=" + lastUpdateChapterDate +
                    ", honorLevel=" + honorLevel +
                    ", honor=" + honor +
                    ", authorPenName='" + authorPenName + '\'' +
                    ", authorId=" + authorId +
                    ", categoryName='" + categoryName + '\'' +
                    ", bookCategory=" + bookCategory +
                    ", bookName='" + bookName + '\'' +
                    ", lastUpdateChapterId=" + lastUpdateChapterId +
                    ", weekMemberPv=" + weekMemberPv +
                    ", id=" + id +
                    ", lastUpdateChapterName='" + lastUpdateChapterName + '\'' +
                    ", categoryId=" + categoryId +
                    ", coverImg='" + coverImg + '\'' +
                    ", remark='" + remark + '\'' +
                    ", wordCount=" + wordCount +
                    ", weekRecommentTicket=" + weekRecommentTicket +
                    ", position=" + position +
                    '}';
        }
    }
}
