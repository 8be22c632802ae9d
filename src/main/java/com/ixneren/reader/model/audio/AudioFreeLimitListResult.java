/*
 * Reply whose data is an AudioFreeLimit page of album details.
 */
package com.ixneren.reader.model.audio;

import com.ixneren.reader.model.BaseBean;

/**
 * 限免音频专辑列表
 */
public class AudioFreeLimitListResult extends BaseBean {
    public AudioFreeLimit data;

    public AudioFreeLimit getData() {
        return data;
    }
}
