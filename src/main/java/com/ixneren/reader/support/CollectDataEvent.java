package com.ixneren.reader.support;

/**
 * 收集数据
 */
public class CollectDataEvent {
}
