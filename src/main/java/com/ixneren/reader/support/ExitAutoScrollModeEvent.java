/*
 * Marker class with no fields; only its type is meaningful.
 */
package com.ixneren.reader.support;

public class ExitAutoScrollModeEvent {
    //退出自动滚屏模式
}
