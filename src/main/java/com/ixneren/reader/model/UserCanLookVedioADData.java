/*
 * Video ad eligibility response. userId appears both on the outer object and inside data, and the
 * outer chapter and book ids are strings.
 */
package com.ixneren.reader.model;

public class UserCanLookVedioADData extends BaseBean {

    public String chapterId;
    public String bookId;
    public int userId;

    public DataBean data;

    public static class DataBean {
        public int userId;
        public int inspirable;

        public int userSurCount;

        public int userDayLimit;
    }
}
