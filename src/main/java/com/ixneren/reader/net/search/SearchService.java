/*
 * Declares the Retrofit search and suggestion calls. app_key is already in each path's query
 * string, and the suggestion path also sets __flush_cache=1. The key and page values are appended
 * as extra query parameters.
 */
package com.ixneren.reader.net.search;

import retrofit.http.GET;
import retrofit.http.Query;

public interface SearchService {

    @GET("/api.books.example/v2/book/search?app_key=YOUR_APP_KEY")
    SearchRequest.Response getSearchResult(@Query("key") String key,
                                    @Query("page") int pageId);

    @GET("/api.books.example/v2/book/search/pre?app_key=YOUR_APP_KEY&__flush_cache=1")
    SearchPreRequest.Response getSearchPreResult(@Query("key") String key);
}
