/*
 * Hot search response: data describes the block with app, type and title fields and holds five
 * named album groups (recommendAlbum, extend, hot, preSearch and interest), each a name plus a
 * list of SearchAlbumBean.
 */
package com.ixneren.reader.model;

import java.util.List;

public class HotSearchAlbumResult extends BaseBean {
    public DataBean data;

    public static class DataBean {

        public int app;
        public String title;
        public int subApp;
        public int type;
        public String name;

        public ListsBean lists;


        public static class ListsBean {

            public AlbumDetailsBean recommendAlbum;
            public AlbumDetailsBean extend;
            public AlbumDetailsBean hot;
            public AlbumDetailsBean preSearch;
            public AlbumDetailsBean interest;



            public static class AlbumDetailsBean {

                public String name;
                public List<SearchAlbumBean> lists;

            }
        }
    }
}
