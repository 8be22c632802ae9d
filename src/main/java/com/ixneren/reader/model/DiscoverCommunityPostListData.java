/*
 * Paged post-list response: data holds this page's size and ofset, the count cap, the hasMore
 * flag, the totals and the page's Comment objects.
 */
package com.ixneren.reader.model;

import com.ixneren.reader.model.base.Comment;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 热门帖子列表 精帖列表 最新列表
 */
public class DiscoverCommunityPostListData extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public int size; //本次数目
        public int ofset; //本次开始位置
        public int count; //最大显示数量
        public int authorTotal;
        public String date; //时间
        public int hasMore; //有更多数据
        /**
         * Maps the JSON key totalNum onto totalNumX.
         */
        @SerializedName("totalNum")
        public int totalNumX; //总数据量
        public List<Comment> lists;



    }
}
