/*
 * Declares two public string constants whose values equal their own names.
 */
package com.ixneren.reader.ui.activity.audiodetail;

public class PlayerConfig {
    public static final String PLAY_SPEED = "PLAY_SPEED";
    public static final String PLAY_TIME_SET = "PLAY_TIME_SET";
}
