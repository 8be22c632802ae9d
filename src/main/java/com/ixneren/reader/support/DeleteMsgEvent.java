/*
 * Carries the message id as a string.
 */
package com.ixneren.reader.support;

/**
 * 删除消息的事件
 */

public class DeleteMsgEvent {
    public String msgId;
    public DeleteMsgEvent(String id) {
        msgId = id;
    }
}
