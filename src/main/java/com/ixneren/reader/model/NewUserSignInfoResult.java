/*
 * Nests a sign count, award text, an int is_sign flag and a string under data.
 */
package com.ixneren.reader.model;

public class NewUserSignInfoResult extends BaseBean{

    public DataBean data;

    public static class DataBean {

        public int sign_num;
        public String award;
        public int is_sign;
        public String str;
    }
}
