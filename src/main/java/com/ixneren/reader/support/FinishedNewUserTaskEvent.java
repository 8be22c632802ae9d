package com.ixneren.reader.support;

/**
 * 完成新手任务的消息
 */
public class FinishedNewUserTaskEvent {
}
