/*
 * Carries one int adSize, passed to the constructor.
 */
package com.ixneren.reader.support;

/**
 * desc   : 更新广告请求Event
 */
public class RequestADEvent {

    public int adSize;

    public RequestADEvent(int adSize) {
        this.adSize = adSize;
    }
}
