/*
 * Carries the font name, stored as given.
 */
package com.ixneren.reader.support;

public class FontDownloadFinishedEvent {
    public String mFontName;

    public FontDownloadFinishedEvent(String font_name) {
        mFontName = font_name;
    }
}
