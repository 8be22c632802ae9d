package com.ixneren.reader.ui.activity.audiodownload;

/**
 * Fields are public and not checked; unset ids stay 0 and unset strings stay null.
 */
public class AudioDownloadBean {
    //Vid
    public String mediaId;
    //专辑id
    public int albumId;
    //音频自增id
    public int audioId;
    //凭证
    public String playAuthCode;
    //区域
    public String region;
}
