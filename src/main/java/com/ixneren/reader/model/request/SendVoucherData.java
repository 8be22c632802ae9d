/*
 * Response model carrying a list of entries, each with a min and max bound, an amount and a note.
 */
package com.ixneren.reader.model.request;

import com.ixneren.reader.model.BaseBean;

import java.util.List;

public class SendVoucherData extends BaseBean {

    public List<DataBean> data;

    public static class DataBean {
        public long min;
        public long max;
        public int amount;
        public String note;
    }
}
