/*
 * Pairs a caller-supplied hash code with a category id, kept in public int fields.
 */
package com.ixneren.reader.support;

/**
 * @desc :原生书籍讨论列表页筛选消息
 */
public class ShowForumFilterEvent {
    public int hashCode;
    public int mCategoryId;

    public ShowForumFilterEvent(int hashCode, int categoryId) {
        this.hashCode = hashCode;
        mCategoryId = categoryId;
    }
}
