package com.ixneren.reader.event;

/**
 * desc:通知
 *
 */
public class NewNotificationEvent {
}
