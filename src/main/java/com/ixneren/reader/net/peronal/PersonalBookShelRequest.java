/*
 * Fetches the bookshelf for a token id through PersonalSerVice. The reply's data field holds a
 * Data object whose bookshelves list carries ShelfItemBook entries.
 */
package com.ixneren.reader.net.peronal;

import com.ixneren.reader.net.BaseRequest;
import com.ixneren.reader.net.BaseResponse;
import com.ixneren.readerapi.beans.ShelfItemBook;

import java.util.List;

public class PersonalBookShelRequest extends BaseRequest<PersonalBookShelRequest.Response, PersonalSerVice> {

    private final String tokenId;

    public PersonalBookShelRequest(String tokenId) {
        super(Response.class, PersonalSerVice.class);
        this.tokenId = tokenId;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().getPersonalShelf(tokenId);
    }

    public static class Response extends BaseResponse {
        public Data data;
    }


    /**
     * Non-static inner class with a public list. Both data and bookshelves stay null if the reply
     * leaves them out.
     */
    public class Data {
        public List<ShelfItemBook> bookshelves;
    }
}
