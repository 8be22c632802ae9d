/*
 * User center banner response: a list of entries, each with platform and adType ints, an int
 * bookId with its name, a cover, and target or url strings.
 */
package com.ixneren.reader.model;

import java.util.List;

public class UserCenterBannerData extends BaseBean {


    public List<DataBean> data;


    public static class DataBean {

        public int platform;
        public int adType;
        public int bookId;
        public String cover;
        public String target;
        public String bookName;
        public String url;
        public String urlType;


    }



}
