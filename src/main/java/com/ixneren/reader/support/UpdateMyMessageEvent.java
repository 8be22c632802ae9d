/*
 * Holds an unread count; the constructor leaves it at zero.
 */
package com.ixneren.reader.support;

/**
 * @desc 更新帖子我的消息提醒
 */
public class UpdateMyMessageEvent {

    public UpdateMyMessageEvent() {
    }
    public int unreadMsgNum;
}
