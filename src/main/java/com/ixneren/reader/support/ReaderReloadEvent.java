/*
 * No state at all; the type itself is the only information.
 */
package com.ixneren.reader.support;

/**
 * @Desc 刷新章节
 */
public class ReaderReloadEvent {
    public ReaderReloadEvent(){

    }
}
