/*
 * Loads one shelf book record by its numeric id through GetBooksService. It returns the record
 * inside a Response that adds a data field to BaseResponse.
 */
package com.ixneren.reader.net.byIdGetBookInfo;

import com.ixneren.reader.net.BaseRequest;
import com.ixneren.reader.net.BaseResponse;
import com.ixneren.readerapi.beans.ShelfItemBook;

public class GetBookInfoRequest extends BaseRequest<GetBookInfoRequest.Response, GetBooksService> {

    private final int bookId;

    public GetBookInfoRequest(int bookId) {
        super(Response.class, GetBooksService.class);
        this.bookId = bookId;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().byIdGetBooks(bookId);
    }


    /**
     * Static, unlike several other responses here, so it can be created without an enclosing
     * request.
     */
    public static class Response extends BaseResponse {
        private ShelfItemBook data;

        public ShelfItemBook getData() {
            return data;
        }
    }

}
