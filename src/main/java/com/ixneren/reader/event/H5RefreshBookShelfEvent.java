package com.ixneren.reader.event;

/**
 * desc:刷新书架
 */
public class H5RefreshBookShelfEvent {
}
