package com.ixneren.reader.model.audio;

import java.io.Serializable;

/**
 * 音频详情 下载价格 请求 Bean
 * */
public class AudioDownloadPriceRequest implements Serializable {

    public int albumId;
    public int platform;                // 所属平台

    /**
     * Boxed Long elements, so entries can be null, unlike the int ids elsewhere.
     */
    public Long[] audioIdList;

}
