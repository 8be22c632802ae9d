/*
 * Carries one follow record as data, with int ids and status, beside the BaseBean status fields.
 */
package com.ixneren.reader.model;

import java.io.Serializable;

public class AddAttentionResult extends BaseBean {


    public DataBean data;

    /**
     * Implements Serializable, so Java serialization of the outer bean can include data.
     */
    public static class DataBean implements Serializable  {
        public long createTime;
        public int followUserId;
        public int id;
        public int status;
        public int userId;
    }
}
