/*
 * Carries one string key, stored as given.
 */
package com.ixneren.reader.support;

public class DownloadFontFinishEvent {

    public String key;

    public DownloadFontFinishEvent(String key) {
        this.key = key;
    }
}
