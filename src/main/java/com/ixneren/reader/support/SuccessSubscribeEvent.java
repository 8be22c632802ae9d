/*
 * Stateless class; constructing it takes and stores nothing.
 */
package com.ixneren.reader.support;

/**
 * desc   : 分卷书的订阅刷新事件
 */
public class SuccessSubscribeEvent {
    public SuccessSubscribeEvent() {
    }
}
