package com.ixneren.reader.net.signin;

import com.ixneren.reader.core.Config;
import com.ixneren.reader.net.BaseRequest;
import com.ixneren.reader.net.BaseStatus;

import java.util.List;

/**
 * Reads the sign-in status with a GET; the token and app key travel as query parameters.
 */
public class GetSignStatusRequest extends BaseRequest<GetSignStatusRequest.Response, SignInService> {

    public final String accessToken;

    public GetSignStatusRequest(String accessToken) {
        super(Response.class, SignInService.class);
        this.accessToken = accessToken;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().getSignStatus(accessToken, Config.PHP_APPKEY);
    }

    /**
     * data holds the status numbers of the sign-in days, read by position.
     */
    public static class Response {
        private BaseStatus status;
        private List<Integer> data;

        public BaseStatus getStatus() {
            return status;
        }

        public List<Integer> getData() {
            return data;
        }
    }
}
