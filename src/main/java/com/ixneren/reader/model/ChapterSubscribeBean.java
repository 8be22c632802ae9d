/*
 * Holds the three String fields of a chapter subscribe request: chapter_ids, app_key and
 * access_token.
 */
package com.ixneren.reader.model;

public class ChapterSubscribeBean {
    public String chapter_ids;
    public String app_key;
    public String access_token;
}
