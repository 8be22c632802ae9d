/*
 * Fetches a login cookie for a token id by calling BankService.getCookie through getService and
 * returning the parsed reply unchanged.
 */
package com.ixneren.reader.net.bankCookie;

import com.ixneren.reader.net.BaseRequest;
import com.ixneren.reader.net.BaseResponse;

public class BankCookieRequest extends BaseRequest<BankCookieRequest.Response, BankService> {

    private final String tokenId;

    /**
     * Protected, so only this package or subclasses can create the request.
     */
    protected BankCookieRequest(String tokenId) {
        super(BankCookieRequest.Response.class, BankService.class);
        this.tokenId = tokenId;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().getCookie(tokenId);
    }

    public static class Response extends BaseResponse {

    }
}
