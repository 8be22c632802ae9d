/*
 * Runs a paged book search. The constructor fixes the key and page, loadDataFromNetwork sends them
 * as the key and page query parameters, and the Response returns paging counters and one page of
 * Book entries.
 */
package com.ixneren.reader.net.search;

import com.ixneren.reader.net.BaseRequest;
import com.ixneren.reader.net.BaseResponse;

import java.util.List;

public class SearchRequest extends BaseRequest<SearchRequest.Response, SearchService> {

    private String key;
    /**
     * Sent unchanged as the page query parameter, so each page needs a new request object.
     */
    private int pageId;

    public SearchRequest(String key, int pageId) {
        super(Response.class, SearchService.class);
        this.key = key;
        this.pageId = pageId;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().getSearchResult(key, pageId);
    }


    public class Response extends BaseResponse {
        public BaseResponse status;
        public int num;
        public int cur_page;
        public int total_num;
        public int total_page;
        /**
         * Null when the reply carries no data. Each Book is a flat record with public fields.
         */
        public List<Book> data;

        public class Book {
            public int site;
            public int book_id;
            /**
             * The chapter date and chapter id are both long, while the other ids in Book are int.
             */
            public long last_update_chapter_date;
            public long last_update_chapter_id;
            public String book_status;
            public String chapter_vip;
            public String cover;
            public String intro;
            public String keyword;
            public String last_update_chapter_name;
            public int category_1;
            public String book_name;
            public String category_name_1;
            public String category_name_2;
            public int word_count;
            public int category_2;
            public String author_name;
            public int author_id;
            public int is_sign;
        }
    }
}
