/*
 * Reply carrying one page of consume records together with the total count.
 */
package com.ixneren.reader.model.audio;

import com.ixneren.reader.model.BaseBean;

/**
 * 音频订阅消费记录列表
 */
public class AudioConsumeRecordResult extends BaseBean {
    public ArrayBaseBean<ConsumeRecord> data;

    public ArrayBaseBean<ConsumeRecord> getData() {
        return data;
    }
}
