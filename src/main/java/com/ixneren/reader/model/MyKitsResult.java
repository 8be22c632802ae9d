/*
 * Wraps a concrete ArrayList of Serializable entries. Here horn_type is a string, and the creation
 * and expiry times are also kept as strings.
 */
package com.ixneren.reader.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MyKitsResult extends BaseBean{
    public ArrayList<DataBean> data;

    public static class DataBean implements Serializable{

        public int horn_user_id;
        public String weal_id;
        public int uid;
        public String create_at;
        public String expire_at;
        public String horn_type;
        public String style_id;
    }

}
