/*
 * Response whose data carries a result code, a message, a draw URL and the prize text.
 */
package com.ixneren.reader.model;

public class GetSignAwardBean extends BaseBean {

    public Data data;

    public class Data {
        public int code; //0成功
        public String msg;

        public String cj_url; //抽奖跳转的 H5
        public String str;  //获得的奖品信息
    }
}
