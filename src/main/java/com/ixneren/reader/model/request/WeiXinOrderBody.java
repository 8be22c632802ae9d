/*
 * Order request fields: description, product, trade number, a fee held as a string and attached
 * data.
 */
package com.ixneren.reader.model.request;

public class WeiXinOrderBody {

    public String body;
    public String product_id;
    public String out_trade_no;
    public String total_fee;
    public String attach;

}
