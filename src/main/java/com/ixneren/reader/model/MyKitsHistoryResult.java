/*
 * Wraps a list of Serializable history entries, each with an int horn_type, content text and a
 * time kept as a string.
 */
package com.ixneren.reader.model;

import java.io.Serializable;
import java.util.List;

public class MyKitsHistoryResult extends BaseBean{

    public List<DataBean> data;

    public static class DataBean implements Serializable{

        public String obtain_platform;
        public int horn_user_id;
        public String content;
        public int horn_type;
        public String time;
    }
}
