package com.ixneren.reader.event;

/**
 * desc:书架刷新
 *
 */
public class BookDetailsFreshBookShelfEvent {
}
