/*
 * Marker class with no fields; only its type is meaningful.
 */
package com.ixneren.reader.support;

public class CancelVoiceTaskEvent {
    //取消听书任务
}
