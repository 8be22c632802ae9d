/*
 * Response carrying one message string under data.
 */
package com.ixneren.reader.model;

public class ToastResult extends BaseBean {
    public DataBean data;

    public static class DataBean {
        public String msg;
    }
}
