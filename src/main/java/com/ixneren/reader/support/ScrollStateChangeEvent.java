/*
 * Stores a scroll state int, readable directly or through getScrollState.
 */
package com.ixneren.reader.support;

/**
 * @Desc RecyclerView状态改变事件
 */
public class ScrollStateChangeEvent {
    public int mState;
    public ScrollStateChangeEvent(int state) {
        mState = state;
    }
    public int getScrollState() {
        return mState;
    }
}
