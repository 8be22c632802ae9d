package com.ixneren.reader.event;

/**
 * desc:退出登录
 *
 */
public class LoginOutEvent {
}
