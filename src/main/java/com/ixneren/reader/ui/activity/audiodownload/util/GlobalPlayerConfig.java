package com.ixneren.reader.ui.activity.audiodownload.util;

/**
 * Settings of the audio player's downloads.
 */
public class GlobalPlayerConfig {
    /** Folder of the downloaded chapters, under AppConstants2.AUDIO_DOWNLOAD_DIR. */
    public static final String DOWNLOAD_DIR_PATH = "chapters/";
}
