/*
 * Posts a sign-in for an access token. The constructor fills a SignBean, and loadDataFromNetwork
 * sends it as the POST body through SignInService. It returns the status, the sign data and the
 * token values from the reply.
 */
package com.ixneren.reader.net.signin;

import com.ixneren.reader.core.Config;
import com.ixneren.reader.net.BaseRequest;
import com.ixneren.reader.net.BaseStatus;
import com.ixneren.reader.model.SignBean;

public class SignInRequest extends BaseRequest<SignInRequest.Response, SignInService> {

    /**
     * Package-private and non-final, so code in the same package can replace the bean between
     * construction and the network call.
     */
    SignBean bean = null;

    public SignInRequest(String access_token) {
        super(Response.class, SignInService.class);
        // The bean is built once per request. _filter_data is always 1, and the app key comes
        // from Config.
        bean = new SignBean();
        bean.app_key = Config.PHP_APPKEY;
        bean.access_token = access_token;
        bean._filter_data = 1;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().getSignIn(bean);
    }

    /**
     * Record of the sign-in taken from the reply. created_at and date are kept as strings here,
     * not as numbers.
     */
    public static class SignData {
        public String created_at;
        public String date;
        public String app_key;
        public int id;
        public int uid;
    }

    public static class Response {
        private BaseStatus status;
        private SignData data;
        private String token;
        private String at;

        public BaseStatus getStatus() {
            return status;
        }

        public SignData getData() {
            return data;
        }

        public String getToken() {
            return token;
        }

        public String getAt() {
            return at;
        }


    }

}
