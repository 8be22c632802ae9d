/*
 * Holds a list of entries made only of strings, id included, so ids must be compared with equals
 * rather than ==.
 */
package com.ixneren.reader.model;

import java.util.List;

public class AuthorSpecialResult extends BaseBean {


    public List<DataBean> data;

    public static class DataBean {
        public String authorIntroduction;
        public String topicImg;
        public String listCover;
        public String title;
        public String topicUrl;
        public String id;
    }
}
