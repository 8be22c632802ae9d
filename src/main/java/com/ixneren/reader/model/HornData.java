/*
 * Horn options response in four sections: content, explain, style and price. Each section shares a
 * type, name and title and holds its own list. Content lists texts with start and end times,
 * explain lists plain texts, style lists images with a price, a time window and an isChecked flag,
 * and price lists prices with time windows. Every class here implements Serializable, so the whole
 * tree can be passed as one Serializable value.
 */
package com.ixneren.reader.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HornData extends BaseBean {

    public DataBean data;

    /**
     * Each nested class has to stay Serializable, because serializing DataBean writes every
     * non-transient field and fails on one that is not serializable.
     */
    public static class DataBean implements Serializable {
        public ContentBean content;
        public ExplainBean explain;
        public StyleBean style;
        public Price price;

        public static class ContentBean implements Serializable {

            public int type;
            public String name;
            public String title;
            /**
             * Content, style and price use ArrayList for their lists, while explain uses List.
             */
            public ArrayList<ListsBeanX> lists;

            public static class ListsBeanX implements Serializable {

                public int id;
                public String content;
                public String start_time;
                public String end_time;
            }
        }

        public static class ExplainBean implements Serializable {

            public int type;
            public String name;
            public String title;
            public List<ListsBeanXX> lists;

            public static class ListsBeanXX implements Serializable {

                public int id;
                public String content;
            }
        }

        public static class StyleBean implements Serializable {

            public int type;
            public String name;
            public String title;
            public ArrayList<ListsBean> lists;

            public static class ListsBean implements Serializable {

                public int id;
                public String name;
                public String img;
                public int price;
                public String start_time;
                public String end_time;
                /**
                 * Defaults to false, so no style entry starts checked unless code sets it.
                 */
                public boolean isChecked;
            }
        }

        public static class Price implements Serializable {

            public int type;
            public String name;
            public String title;
            public ArrayList<PriceData> lists;

            public static class PriceData implements Serializable {

                public int id;
                public int price;
                public String start_time;
                public String end_time;
            }
        }
    }
}
