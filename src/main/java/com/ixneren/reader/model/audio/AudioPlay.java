/*
 * Playback info for one audio item of an album. It arrives as AudioPlayResult's data and appears
 * in AudioDetail as the first and last-played items. It carries album context, pay and
 * subscription flags, media identifiers, and neighbouring items through previousAudioId,
 * nextAudioId and sequence.
 */
package com.ixneren.reader.model.audio;

/**
 * 播放信息
 * */
public class AudioPlay {

    //专辑ID
    public int albumId;
    /**
     * Same pair of duration fields as AudioChapter, where length is commented as seconds.
     */
    public int length;
    public int breakSecond;

    public boolean needToPay;
    public boolean albumNeedToPay;
    public String albumName;
    public String albumRecorderName;
    public String albumRecorderIds;
    public String siteCategoryName;
    public int chapterCount;

    //是否免费专辑
    public boolean freeAlbum;
    public boolean justSubscribe;
    public String playAuthCode;
    public String region;
    public String mediaId;
    public int mediaType;

    public int audioId;
    public String audioName;
    //是否专辑下音频已全部播完
    public boolean playOver;

    //是否已完结
    public boolean finished;

    public int audioStatus;


    /**
     * 播放方向
     */
    public int playDirection;
    public int afterChapterCount;

    public int previousAudioId;
    public int sequence;
    public int nextAudioId;


    //试听是否完成
    public boolean playSampleOver;

    public boolean subscriptionStatus;


}
