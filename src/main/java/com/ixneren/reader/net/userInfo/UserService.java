/*
 * Retrofit interface with one GET that fetches user-center info, sending the token, nickname,
 * mobile, email and an info selector as query parameters.
 */
package com.ixneren.reader.net.userInfo;

import retrofit.http.GET;
import retrofit.http.Query;

public interface UserService {
    @GET("/client1.17k.com/c1618/1/user/getUserCenterInfo.json")
    UserInfoRequest.Response userInfo(@Query("tokenId") String tokenId, @Query("nickName") String nicke ,@Query("mobile") String mobile ,@Query("email") String email,@Query("info") String info);
}
