/*
 * Retrofit interface for the password and social-account logins; each POSTs its bean as the
 * request body and returns the matching request's Response.
 */
package com.ixneren.reader.net.userLogin;

import com.ixneren.reader.model.LoginBean;
import com.ixneren.readerapi.beans.LoginSnsBean;

import retrofit.http.Body;
import retrofit.http.POST;

public interface LoginService {
    @POST("/api.17k.com/v2/user/login")
    UserLoginForPhpRequest.Response userLogin(@Body LoginBean loginBean);

    @POST("/api.17k.com/v2/user/login/sns")
    UserLoginSnsForPhpRequest.Response userSnsLogin(@Body LoginSnsBean loginBean);
}
