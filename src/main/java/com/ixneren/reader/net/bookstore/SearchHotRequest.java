/*
 * Fetches a list of hot search strings, using only the Config app key. The result comes back as a
 * plain string array with a Status.
 */
package com.ixneren.reader.net.bookstore;

import com.ixneren.reader.core.Config;
import com.ixneren.reader.net.BaseRequest;

public class SearchHotRequest extends BaseRequest<SearchHotRequest.Response, BookStoreService> {

    public SearchHotRequest() {
        super(Response.class, BookStoreService.class);
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().getHotData(Config.PHP_APPKEY);
    }

    public class Response {

        private String[] data;
        private Status status;

        public String[] getData() {
            return data;
        }

        public Status getStatus() {
            return status;
        }
    }

    public class Status {
        public int code;
        public String msg;

        /**
         * Success means exactly code == 0. If the reply omits code, the field stays at its default
         * of 0 and also reads as success.
         */
        public boolean isSucc(){
            return code == 0;
        }
    }

}
