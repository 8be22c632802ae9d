package com.ixneren.reader.support;

//用于提示新通知
public class NewNotificationEvent {
}
