/*
 * Checked exception with no message; callers must catch or declare it explicitly.
 */
package com.ixneren.readerapi.exception;

/**
 * 本地图书的章节文件不存在
 */
public class ChapterFileNotFoundException extends Exception {
    private static final long serialVersionUID = -5876892746571500242L;
}
