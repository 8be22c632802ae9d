/*
 * Checked exception with no message; callers must declare or catch it explicitly.
 */
package com.ixneren.readerapi.exception;

/**
 * 章节需要付费
 */
public class ChapterNeedPayException extends Exception {
    private static final long serialVersionUID = -1980194813326363361L;
}
