/*
 * Holds a list of entries that pair a book's id, name, author fields and cover with an optional
 * AudioDetailResult.AudioDetail.
 */
package com.ixneren.reader.model;

import com.ixneren.reader.model.audio.AudioDetailResult;

import java.util.List;

public class AutoSubscribeListResult extends BaseBean {

    public List<DataBean> data;

    public static class DataBean {

        /**
         * Null when not set; the book fields beside it are stored separately and not derived from
         * it.
         */
        public AudioDetailResult.AudioDetail audioDetail;
        public int bookId;
        public String bookName;
        public int authorId;
        public String authorPenName;
        public String coverImg;

    }
}
