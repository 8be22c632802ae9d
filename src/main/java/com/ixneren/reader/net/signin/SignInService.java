/*
 * Uses one path for two calls: a POST that sends a SignBean as the body to sign in, and a GET that
 * passes access_token and app_key as query parameters to read sign status.
 */
package com.ixneren.reader.net.signin;

import com.ixneren.reader.model.SignBean;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface SignInService {

    @POST("/api.books.example/v2/user/sign/in")
    SignInRequest.Response getSignIn(@Body SignBean bean);

    @GET("/api.books.example/v2/user/sign/in")
    GetSignStatusRequest.Response getSignStatus(@Query("access_token") String access_token,
                                                @Query("app_key") String app_key);
}
