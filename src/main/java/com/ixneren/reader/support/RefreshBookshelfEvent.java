package com.ixneren.reader.support;

/**
 * desc   : 书架传递消息
 */
public class RefreshBookshelfEvent {

    /**
     * 免费  push
     * 付费  vip
     */
    public String key;

    /**
     * key is not checked against push or vip; any string is stored.
     */
    public RefreshBookshelfEvent(String key) {
        this.key = key;
    }
}
