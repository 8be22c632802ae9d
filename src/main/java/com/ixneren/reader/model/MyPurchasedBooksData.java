/*
 * Groups three lists of the same Book type: the main data list plus the recommend and
 * subscribeBooks lists. Each Book keeps its start and end times both as long values and as
 * strings, and may carry a nested audio detail.
 */
package com.ixneren.reader.model;

import com.ixneren.reader.model.audio.AudioDetailResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyPurchasedBooksData extends BaseBean {

    public List<Book> data;

    public List<Book> recommend; // 推荐

    public List<Book> subscribeBooks; // 追书

    public static class Book {
        public int userId;

        public int bookId;
        public long startTimeValue;
        public long endTimeValue;

        public String startTime;
        public String endTime;

        public long createTimeStamp;
        public int platform;
        public int authorId;

        /**
         * Filled from either an "authorName" or an "authorPenName" key.
         */
        @SerializedName(value = "authorName", alternate = "authorPenName")
        public String authorPenName;

        public String bookName;
        public String coverImg;
        public int kb;
        public int originalPrice;
        public int price;

        public AudioDetailResult.AudioDetail audioDetail;
    }
}
