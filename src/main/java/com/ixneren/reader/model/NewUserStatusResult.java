/*
 * Nests one int state under data, defaulting to 0.
 */
package com.ixneren.reader.model;

public class NewUserStatusResult extends BaseBean{

    public DataBean data;

    public static class DataBean {

        public int state;
    }
}
