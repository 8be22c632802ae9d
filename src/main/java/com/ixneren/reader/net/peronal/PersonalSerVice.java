/*
 * Declares the Retrofit GET for a bookshelf by tokenId, on the same path that BooksService uses.
 */
package com.ixneren.reader.net.peronal;

import retrofit.http.GET;
import retrofit.http.Query;

public interface PersonalSerVice  {

    @GET("/client1.books.example/c1618/1/bookShelf/getBookShelf.json" )
    PersonalBookShelRequest.Response getPersonalShelf(@Query("tokenId") String tokenId);
}
