/*
 * hashCode is a value supplied by the sender, not this object's Object.hashCode, and lets
 * listeners match the sender.
 */
package com.ixneren.reader.support;

public class ChangeForumFilterValueEvent {
    public String mFilter;
    public int mCategoryId;
    public int hashCode;

    /**
     * The argument order is hashCode, categoryId, then filter, which differs from the field order.
     */
    public ChangeForumFilterValueEvent(int hashCode, int categoryId, String filter) {
        this.hashCode = hashCode;
        this.mFilter = filter;
        this.mCategoryId = categoryId;
    }
}
