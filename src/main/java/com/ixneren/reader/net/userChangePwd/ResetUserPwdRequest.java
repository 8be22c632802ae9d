/*
 * Wraps the password reset as a request object. The constructor stores the token, uic and new
 * password, and loadDataFromNetwork forwards them to ChangePwdService.byInfoResetPwd.
 */
package com.ixneren.reader.net.userChangePwd;

import com.ixneren.reader.net.BaseRequest;
import com.ixneren.reader.net.BaseResponse;

public class ResetUserPwdRequest extends BaseRequest<ResetUserPwdRequest.Response, ChangePwdService> {
    final private String tokenId;

    final private String uic;

    final private String newPwd;
    /**
     * 构造函数。
     */
    public ResetUserPwdRequest(String tokenId,String uic,String newPwd) {
        super(ResetUserPwdRequest.Response.class, ChangePwdService.class);
        this.tokenId = tokenId;
        this.uic =uic ;
        this.newPwd = newPwd;
    }

    @Override
    public ResetUserPwdRequest.Response loadDataFromNetwork() throws Exception {
        // The argument order tokenId, uic, newPwd matches the service's tokenId, uid, password
        // query parameters, so swapping them sends values under the wrong keys.
        return getService().byInfoResetPwd(tokenId,uic,newPwd);
    }

    public static class Response extends BaseResponse {

    }
}
