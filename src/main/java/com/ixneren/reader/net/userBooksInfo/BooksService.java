/*
 * Declares the Retrofit GET for a bookshelf by tokenId. It uses the same path as PersonalSerVice
 * but decodes into GetBooksRequest.Response.
 */
package com.ixneren.reader.net.userBooksInfo;

import retrofit.http.GET;
import retrofit.http.Query;

public interface BooksService {

    @GET("/client1.books.example/c1618/1/bookShelf/getBookShelf.json" )
    GetBooksRequest.Response getBooks(@Query("tokenId") String tokenId);
}
