package com.ixneren.reader.event;

/**
 * desc:更新用户信息
 *
 */
public class RefreshUserInfoEvent {
}
