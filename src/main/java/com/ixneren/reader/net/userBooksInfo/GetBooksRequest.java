/*
 * Fetches the bookshelf for a token id through BooksService. It returns a Response whose data
 * holds the ShelfItemBook list.
 */
package com.ixneren.reader.net.userBooksInfo;

import com.ixneren.reader.net.BaseRequest;
import com.ixneren.reader.net.BaseResponse;
import com.ixneren.readerapi.beans.ShelfItemBook;

import java.util.List;

public class GetBooksRequest extends BaseRequest<GetBooksRequest.Response, BooksService> {

    private String tokenId;

    public GetBooksRequest(String tokenId) {
        super(Response.class, BooksService.class);
        this.tokenId = tokenId;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().getBooks(tokenId);
    }

    public static class Response extends BaseResponse {
        public Data data;
    }

    /**
     * Static, with the list private behind getBookshelves(). That getter returns null if the reply
     * had no bookshelves.
     */
    public static class Data{
        private List<ShelfItemBook> bookshelves;

        public List<ShelfItemBook> getBookshelves() {
            return bookshelves;
        }
    }
}
