package com.ixneren.readerapi.entity;

/**
 * Where a read request comes from: the book's introduction, its directory, or a local file.
 */
public enum SOURCE_TYPE {
    ST_BOOKINTRODUCTION,
    ST_BOOKDIRECTORY,
    ST_LOCALFILE,
    ST_LOCALFILE_TXT,
    ST_LOCALFILE_TXT_DIRECTORY
}
