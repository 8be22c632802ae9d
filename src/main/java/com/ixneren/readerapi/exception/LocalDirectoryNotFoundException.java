/*
 * Checked exception with no message; callers must declare or catch it.
 */
package com.ixneren.readerapi.exception;

/**
 * 本地图书目录文件不存在
 */
public class LocalDirectoryNotFoundException extends Exception {
    private static final long serialVersionUID = -5317981412361537108L;
}
