/*
 * Builds a query for the user-center info endpoint. Its four fields start as empty strings and are
 * set through the setters. loadDataFromNetwork then sends them to UserService.userInfo together
 * with a fixed info value of "all". The parsed Response exposes the returned Account through
 * getUserData.
 */
package com.ixneren.reader.net.userInfo;

import com.ixneren.reader.net.BaseRequest;
import com.ixneren.reader.net.BaseResponse;
import com.ixneren.readerapi.entity.Account;

public class UserInfoRequest extends BaseRequest<UserInfoRequest.Response, UserService> {
    /**
     * With empty defaults, a field whose setter was never called still goes out as an empty string
     * rather than null.
     */
    private String tokenId = "";
    private String userName = "";
    private String mobile = "";
    private String email = "";

    public UserInfoRequest() {
        super(UserInfoRequest.Response.class, UserService.class);
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public void setMyName(String name) {
        this.userName = name;
    }

    public void setMyMobile(String phone) {
        this.mobile = phone;
    }

    public void setMyEmail(String email) {
        this.email = email;
    }

    @Override
    public UserInfoRequest.Response loadDataFromNetwork() throws Exception {
        // The value from setMyName is sent as the nickName query parameter.
        return getService().userInfo(tokenId, userName, mobile, email,"all");
    }

    public static class Response extends BaseResponse {
        /**
         * Holds the account parsed from the response; getUserData returns it as stored.
         */
        private Account data;
        public Account getUserData() {
            return data;
        }

    }
}
