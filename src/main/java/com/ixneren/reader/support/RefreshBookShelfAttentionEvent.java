/*
 * Stateless class whose only member is an empty public constructor.
 */
package com.ixneren.reader.support;

/**
 * desc   : 刷新书架关注页面及消息
 */
public class RefreshBookShelfAttentionEvent {
    public RefreshBookShelfAttentionEvent() {
    }
}
