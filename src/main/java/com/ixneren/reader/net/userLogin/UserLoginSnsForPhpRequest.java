/*
 * Social-account login request. The constructor copies the open id, SNS type, nickname, union id,
 * open token and merchant into a LoginSnsBean. It also adds the app key from Config and a fixed
 * channel. loadDataFromNetwork posts the bean through LoginService.userSnsLogin. The Response has
 * the same shape as the password login's: a token plus cid, nick name and uid.
 */
package com.ixneren.reader.net.userLogin;

import com.ixneren.reader.core.Config;
import com.ixneren.reader.net.BaseRequest;
import com.ixneren.reader.net.BaseStatus;
import com.ixneren.readerapi.beans.LoginSnsBean;

public class UserLoginSnsForPhpRequest extends BaseRequest<UserLoginSnsForPhpRequest.Response, LoginService> {
    private LoginSnsBean loginBean = new LoginSnsBean();

    /**
     * The nickNmae argument is written into the bean's nick_name field.
     */
    public UserLoginSnsForPhpRequest(String open_id, int sns_type, String nickNmae, String unionid, String open_token, String merchant) {
        super(UserLoginSnsForPhpRequest.Response.class, LoginService.class);
        loginBean.setApp_key(Config.PHP_APPKEY);
        loginBean.setOpen_id(open_id);
        loginBean.setSns_type(sns_type);
        loginBean.setNick_name(nickNmae);
        loginBean.setUnion_id(unionid);
        loginBean.setOpen_token(open_token);
        // The channel is fixed here and callers have no way to change it.
        loginBean.setChannel("2");
        loginBean.setMerchant(merchant);
    }

    @Override
    public UserLoginSnsForPhpRequest.Response loadDataFromNetwork() throws Exception {
        return getService().userSnsLogin(loginBean);
    }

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
