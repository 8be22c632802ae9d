/*
 * Teenager mode response whose data has clientType, id and a status value read from the JSON key
 * status into statusX.
 */
package com.ixneren.reader.model;

import com.google.gson.annotations.SerializedName;

public class UserTeenagerData extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public int clientType;
        public int id;
        @SerializedName("status")
        public int statusX;


    }
}
