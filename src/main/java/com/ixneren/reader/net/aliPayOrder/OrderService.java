/*
 * Retrofit interface with two GET endpoints under the service's base URL. Each method sends its
 * arguments as query parameters and returns the matching request's Response type.
 */
package com.ixneren.reader.net.aliPayOrder;

import retrofit.http.GET;
import retrofit.http.Query;

public interface OrderService {

    @GET("/client1.reader.example/c1618/1/client/alipay/createPayOrderInfo.json")
    AliPayOrderRequest.Response getOrder(@Query("tokenId") String tokenId, @Query("total_fee") String total_fee);

    @GET("/client1.reader.example/c1618/1/client/alipay/createBaoYueOrderInfo.json")
    AliPayMonthOrderRequest.Response getMonthOrder(@Query("tokenId") String tokenId, @Query("month") String month, @Query("money") String money);
}
