/*
 * Password-login request. The constructor fills a LoginBean with the app key from Config plus the
 * given user name and password. loadDataFromNetwork posts that bean through
 * LoginService.userLogin. The Response carries a token and a LoginData with cid, nick name and
 * uid.
 */
package com.ixneren.reader.net.userLogin;

import com.ixneren.reader.core.Config;
import com.ixneren.reader.net.BaseRequest;
import com.ixneren.reader.net.BaseStatus;
import com.ixneren.reader.model.LoginBean;

public class UserLoginForPhpRequest extends BaseRequest<UserLoginForPhpRequest.Response, LoginService> {
    /**
     * The bean is created with the instance and filled once in the constructor, so each call to
     * loadDataFromNetwork sends that same object.
     */
    private LoginBean loginBean = new LoginBean();

    public UserLoginForPhpRequest(String userName, String pswd) {
        super(UserLoginForPhpRequest.Response.class, LoginService.class);
        loginBean.setApp_key(Config.PHP_APPKEY);
        loginBean.setUsername(userName);
        loginBean.setPassword(pswd);
    }

    @Override
    public UserLoginForPhpRequest.Response loadDataFromNetwork() throws Exception {
        return getService().userLogin(loginBean);
    }

    /**
     * Extends BaseStatus rather than BaseResponse; data and token are read only through their
     * getters.
     */
    public class Response extends BaseStatus {
        private LoginData data;

        public LoginData getData() {
            return data;
        }

        private String token;

        public String getToken() {
            return token;
        }

    }

    public class LoginData {
        public String cid;
        public String nick_name;
        public String uid;
    }
}
