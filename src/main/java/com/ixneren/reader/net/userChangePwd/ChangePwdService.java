/*
 * Retrofit interface for the two password-change calls, checking an account's current password and
 * storing a new one; each is a synchronous GET whose arguments become query-string fields.
 */
package com.ixneren.reader.net.userChangePwd;

import retrofit.http.GET;
import retrofit.http.Query;

public interface ChangePwdService {
    @GET("/client1.17k.com/c1618/1/user/checkPassWord.json")
    CheckAccountRequest.Response byInfoCheckAccount(@Query("account") String account,@Query("password") String password,@Query("tokenId") String tokenId);

    @GET("/client1.17k.com/c1618/1/user/updatePassWord.json")
    ResetUserPwdRequest.Response byInfoResetPwd(@Query("tokenId") String tokenId,@Query("uid") String uic,@Query("password") String newPwd);
}
