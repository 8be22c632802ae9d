/*
 * Reply whose data is a page of album details together with the total count.
 */
package com.ixneren.reader.model.audio;

import com.ixneren.reader.model.BaseBean;

/**
 * 音频专辑列表
 */
public class AudioListResult extends BaseBean {
    public ArrayBaseBean<AudioDetailResult.AudioDetail> data;

    public ArrayBaseBean<AudioDetailResult.AudioDetail> getData() {
        return data;
    }
}
