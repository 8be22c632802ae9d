/*
 * Request fields for fetching an album's chapters a page at a time, using offset and count.
 */
package com.ixneren.reader.model.audio;

/**
 * 音频分页 请求Bean 用于 获取专辑章节
 * */
public class AudioPagingRequest {

    public int albumId;
    public int count;
    public boolean finished;
    public boolean needPay;
    public int offset;
    public Object orderByType;
    public String keyword;


}
