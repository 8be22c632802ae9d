/*
 * Retrofit GET endpoint that sends its tokenId argument as a query parameter and parses the reply
 * into BankCookieRequest.Response.
 */
package com.ixneren.reader.net.bankCookie;

import retrofit.http.GET;
import retrofit.http.Query;

public interface BankService {
    @GET("/client1.bookstore.example/c1618/1/system/getLoginCookie.json")
    BankCookieRequest.Response getCookie(@Query("tokenId") String tokenId);
}
