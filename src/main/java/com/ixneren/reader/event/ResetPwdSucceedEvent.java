package com.ixneren.reader.event;

/**
 * desc:重置密码成功
 *
 */
public class ResetPwdSucceedEvent {
}
