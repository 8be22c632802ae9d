/*
 * Game centre response: data is a list of typed sections, each holding games with a name,
 * description, image, score, subtitle and link url.
 */
package com.ixneren.reader.model;

import java.util.List;

public class GameCenterResult extends BaseBean{

    public List<DataBean> data;

    public static class DataBean {

        public int type;
        public List<ListsBean> lists;

        public static class ListsBean {

            public String des;
            public String gameName;
            public String imgUrl;
            public String score;
            public String sTitle;
            public String url;
        }
    }
}
