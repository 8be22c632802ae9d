/*
 * Response model for an audio order: the BaseBean fields plus a nested data object holding the
 * order details.
 */
package com.ixneren.reader.ui.activity.audiodetail;

import com.ixneren.reader.model.BaseBean;

public class OrderAudioResult extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public String audioId;
        public String orderNum;
        public int albumId;
        public Object subEvent;
        public int setAutoSubRs;
    }
}
