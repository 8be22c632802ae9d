/*
 * Wraps the password check as a request object. The constructor stores the account, password and
 * token, and loadDataFromNetwork passes them unchanged to ChangePwdService.byInfoCheckAccount. The
 * Response adds no fields to BaseResponse.
 */
package com.ixneren.reader.net.userChangePwd;

import com.ixneren.reader.net.BaseRequest;
import com.ixneren.reader.net.BaseResponse;

public class CheckAccountRequest extends BaseRequest<CheckAccountRequest.Response, ChangePwdService> {

    final private String account;

    final private String pwd;

    final private String tokenId;

    /**
     * 构造函数。
     */
    public CheckAccountRequest(String account,String pwd,String tokenId) {
        // The response and service classes go to the base constructor, and loadDataFromNetwork
        // relies on getService() yielding a ChangePwdService.
        super(CheckAccountRequest.Response.class, ChangePwdService.class);
        this.account = account;
        this.pwd =pwd;
        this.tokenId =tokenId;
    }

    @Override
    public CheckAccountRequest.Response loadDataFromNetwork() throws Exception {
        return getService().byInfoCheckAccount(account,pwd,tokenId);
    }

    public static class Response extends BaseResponse {

    }
}
