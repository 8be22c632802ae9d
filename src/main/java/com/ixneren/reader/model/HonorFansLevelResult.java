/*
 * Fan level response for one book: data gives the user's level, rank, score, title and change
 * date, plus a list of permissions as id and name pairs.
 */
package com.ixneren.reader.model;

import com.ixneren.reader.model.base.BaseInfo;

import java.util.List;

public class HonorFansLevelResult extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public int id;
        public int userId;
        public String bookName;
        public int fansLevel;
        public int fansRanking;
        public int score;
        public String fansLevelChangeDate;
        public String title;
        public BaseInfo level;
        public List<PermissionsBean> permissions;

        public static class PermissionsBean {

            public int id;
            public String name;
        }
    }
}
