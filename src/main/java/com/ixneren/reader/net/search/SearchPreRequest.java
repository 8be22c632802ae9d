/*
 * Requests search suggestions for a key string. loadDataFromNetwork passes the key to
 * SearchService and returns paging counters plus a list of key/value SearchPre pairs.
 */
package com.ixneren.reader.net.search;

import com.ixneren.reader.net.BaseRequest;
import com.ixneren.reader.net.BaseResponse;

import java.util.List;

public class SearchPreRequest extends BaseRequest<SearchPreRequest.Response, SearchService> {

    /**
     * Not final, but it is set only in the constructor, so the key is fixed for each request.
     */
    private String key;

    public SearchPreRequest(String key) {
        super(Response.class, SearchService.class);
        this.key = key;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().getSearchPreResult(key);
    }


    public class Response extends BaseResponse{
        public int cur_page;
        public List<SearchPre> data;
        public int num;
        public int total_num;
        public int total_page;

        public class SearchPre{
            public String key;
            public String value;
        }

    }
}
