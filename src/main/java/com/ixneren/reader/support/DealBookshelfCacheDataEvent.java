/*
 * Carries one string key, stored as given.
 */
package com.ixneren.reader.support;

/**
 * 处理书架缓存数据
 */
public class DealBookshelfCacheDataEvent {
    public String  key;
    public DealBookshelfCacheDataEvent(String s){
        key = s;
    }
}
