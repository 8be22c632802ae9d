package com.ixneren.reader.support;

/**
 * 可以进行第三方SDK的初始化了
 */
public class CanInitThirdSdkEvent {
}
