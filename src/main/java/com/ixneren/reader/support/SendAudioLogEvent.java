/*
 * Stateless marker class with an empty no-argument constructor.
 */
package com.ixneren.reader.support;

/**
 * 听书日志的发送
 */

public class SendAudioLogEvent {
    public SendAudioLogEvent(){

    }
}
