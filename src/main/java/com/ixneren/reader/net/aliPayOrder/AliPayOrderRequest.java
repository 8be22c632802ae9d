/*
 * Request that fetches a one-off order through OrderService.getOrder, sending the token and total
 * fee as query strings. The result is a Response whose data holds an orderinfos string.
 */
package com.ixneren.reader.net.aliPayOrder;

import com.ixneren.reader.net.BaseRequest;
import com.ixneren.reader.net.BaseResponse;

public class AliPayOrderRequest extends BaseRequest<AliPayOrderRequest.Response, OrderService> {

    private final String tokenId;
    private final String total_fee;

    public AliPayOrderRequest(String tokenId, String total_fee) {
        super(Response.class, OrderService.class);
        this.tokenId = tokenId;
        this.total_fee = total_fee;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        // getService supplies the Retrofit proxy for the OrderService class given to the
        // superclass.
        Response response = getService().getOrder(tokenId, total_fee);
        return response;
    }

    public static class Data {
        private String orderinfos;

        public String getOrderinfos() {
            return orderinfos;
        }
    }

    /**
     * Success comes from BaseResponse's code check; data is read after it.
     */
    public static class Response extends BaseResponse {
        private Data data;

        public Data getData() {
            return data;
        }
    }
}
