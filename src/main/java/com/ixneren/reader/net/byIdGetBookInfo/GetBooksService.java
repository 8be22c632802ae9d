/*
 * Declares the Retrofit GET call that looks up a book, sending the id as the bookId query
 * parameter.
 */
package com.ixneren.reader.net.byIdGetBookInfo;

import retrofit.http.GET;
import retrofit.http.Query;

public interface GetBooksService {

    @GET("/client1.books.example/c1618/1/book/getBookById.json" )
    GetBookInfoRequest.Response byIdGetBooks(@Query("bookId") int bookId);
}
