/*
 * Wraps an order response. Its DataBean gathers parameters for several payment flows, such as
 * prepay ids, nonces, signatures, contract and notify fields. Alongside them are the product,
 * count, fee and award results and an optional HornBean.
 */
package com.ixneren.reader.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderInfoResult extends BaseBean {

    public int platform;
    public DataBean data;


    public class DataBean {

        public int userId;
        /**
         * appId and appid are separate fields. Gson matches keys case-sensitively, so each is
         * filled only by its own spelling.
         */
        public String appId;
        public String appid;
        public String prepayid;
        public String noncestr;
        public String partnerid;
        public String out_trade_no;
        public String sign;
        /**
         * package is a Java keyword, so the JSON key package lands in packageX.
         */
        @SerializedName("package")
        public String packageX;
        public long timeStamp;
        public int productId;
        public int productTypeId;
        public int count;
        public String multiple_txt;
        public int week_award_num;
        public HornBean horn;
        public int total_fee;
        public String total_amount;
        public int month_award_num;
        /**
         * Filled from the JSON key setAutoSubRs, not from a key matching the field name.
         */
        @SerializedName("setAutoSubRs")
        public int isAutoSubscribe;
        public int subEvent;
        public int platform;

        public List<Long> successChapters;

        public String contractCode;
        public String planId;
        public String requestSerial;
        public String contractNotifyUrl;
        public String contractDisplayAccount;
        public String notifyUrl;
        /**
         * A String, unlike the long timeStamp field above; the two come from distinct keys.
         */
        public String timestamp;
        public String subject;
        public String body;
        public String version;
        public String mchId;
        public int channel;
        public String attach;

        public String recommendTicketCount;
        public String award_content;




        public class HornBean {

            public String code;
            public String channel;
            public int count;
            public int get_type;
            public String horn_time;
            public int uid;
            public List<Integer> horn_user_id;
        }


    }
}
