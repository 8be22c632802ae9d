/*
 * Fan list response: each entry gives a user's id, name, avatar URL, BaseInfo level, rank number
 * and score.
 */
package com.ixneren.reader.model;

import com.ixneren.reader.model.base.BaseInfo;

import java.util.List;

public class HonorFansResult extends BaseBean {

    public List<DataBean> data;

    public static class DataBean {

        public int userId;
        public String userName;
        public String headImgUrl;
        public BaseInfo level;
        public int rankNum;
        public int score;
    }
}
