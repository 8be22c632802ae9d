/*
 * Request that fetches a monthly order through OrderService.getMonthOrder, sending the token,
 * month and money as query strings. The result is a Response whose data holds an orderinfos
 * string.
 */
package com.ixneren.reader.net.aliPayOrder;

import com.ixneren.reader.net.BaseRequest;
import com.ixneren.reader.net.BaseResponse;

public class AliPayMonthOrderRequest extends BaseRequest<AliPayMonthOrderRequest.Response, OrderService> {

    private final String tokenId;
    private final String month;
    private final String money;

    public AliPayMonthOrderRequest(String tokenId, String month, String money) {
        super(Response.class, OrderService.class);
        this.tokenId = tokenId;
        this.month = month;
        this.money = money;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        // getService supplies the Retrofit proxy for OrderService that was passed to the
        // superclass constructor.
        return getService().getMonthOrder(tokenId, month, money);
    }

    public static class Data {
        private String orderinfos;

        public String getOrderinfos() {
            return orderinfos;
        }
    }

    /**
     * Success comes from BaseResponse's check that code is zero; read data only after that check.
     */
    public static class Response extends BaseResponse {
        private Data data;

        public Data getData() {
            return data;
        }
    }
}
