package com.ixneren.reader.event;

/**
 * desc:书籍目录
 *
 */
public class RefreshBookDirEvent {
}
