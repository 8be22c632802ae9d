package com.ixneren.reader.event;

/**
 * desc:书籍管理
 *
 */
public class BookManageUpdataEvent {
}
