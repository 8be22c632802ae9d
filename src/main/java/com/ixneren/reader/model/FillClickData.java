/*
 * Response whose data holds an int result code and a date string.
 */
package com.ixneren.reader.model;

public class FillClickData extends BaseBean{

    public Data data;

    public class Data{
            public int content;//0代表失败
            public String date;//年月日
    }
}
