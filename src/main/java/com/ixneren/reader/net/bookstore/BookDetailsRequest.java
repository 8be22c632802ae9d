/*
 * Fetches the details of one book. The book id fills the {book_id} path segment of
 * getBookDetailsData, and the app key is sent as a query parameter. The reply is read as a
 * BaseStatus plus a single BookDetailsInfo.
 */
package com.ixneren.reader.net.bookstore;

import com.ixneren.reader.core.Config;
import com.ixneren.reader.net.BaseRequest;
import com.ixneren.reader.net.BaseStatus;
import com.ixneren.readerapi.beans.BookDetailsInfo;

public class BookDetailsRequest extends BaseRequest<BookDetailsRequest.Response, BookStoreService> {

    private final String book_id;

    public BookDetailsRequest(String book_id) {
        super(Response.class, BookStoreService.class);
        this.book_id = book_id;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {

        return getService().getBookDetailsData(book_id, Config.PHP_APPKEY);
    }

    /**
     * Holds one object rather than a paged list, so there are no count fields.
     */
    public static class Response {
        private BaseStatus status;
        private BookDetailsInfo data;

        public BaseStatus getStatus() {
            return status;
        }

        public BookDetailsInfo getData() {
            return data;
        }
    }
}
