/*
 * Wraps a page of Comment entries, with paging counters in OthersDataBean.
 */
package com.ixneren.reader.model;

import com.ixneren.reader.model.base.Comment;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ParagraphCommentListData extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public OthersDataBean othersData;
        public List<Comment> lists;
    }

    public static class OthersDataBean {

        /**
         * Each X-suffixed field is filled from the plain JSON key in its SerializedName; for
         * example, totalNum fills totalNumX.
         */
        @SerializedName("totalNum")
        public int totalNumX;
        @SerializedName("curPage")
        public int curPageX;
        @SerializedName("totalPage")
        public int totalPageX;
        @SerializedName("num")
        public int numX;
        public int hasMore;
    }
}
