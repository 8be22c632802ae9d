package com.ixneren.readerapi.utils;

/**
 * The same file helpers under the package name that part of the older code imports.
 */
public class FileUtils extends com.ixneren.readerapi.util.FileUtils {
}
