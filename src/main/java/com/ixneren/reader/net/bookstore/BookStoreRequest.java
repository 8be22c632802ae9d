/*
 * Loads the store home page in one call. getBookStoreData takes only the app key, and Response
 * holds a BaseStatus, a BookData payload and an access_token string, all from the same reply.
 */
package com.ixneren.reader.net.bookstore;

import com.ixneren.reader.core.Config;
import com.ixneren.reader.net.BaseRequest;
import com.ixneren.reader.net.BaseStatus;
import com.ixneren.readerapi.beans.BookData;

public class BookStoreRequest extends BaseRequest<BookStoreRequest.Response, BookStoreService> {

    public BookStoreRequest() {
        super(BookStoreRequest.Response.class, BookStoreService.class);
    }

    @Override
    public BookStoreRequest.Response loadDataFromNetwork() throws Exception {
        return getService().getBookStoreData(Config.PHP_APPKEY);
    }

    /**
     * Has no paging fields: the whole home page comes back as one BookData.
     */
    public static class Response {
        private BaseStatus status;
        private BookData data;
        private String access_token;

        public BaseStatus getStatus() {
            return status;
        }

        public BookData getData() {
            return data;
        }

        public String getAccess_token() {
            return access_token;
        }
    }
}
