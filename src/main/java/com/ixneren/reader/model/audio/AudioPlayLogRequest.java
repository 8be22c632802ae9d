/*
 * Request body for uploading play history: device, app and user identity, an upload time, and
 * detailList of AudioPlayLog records from the test.greenDAO bean package.
 */
package com.ixneren.reader.model.audio;

import java.io.Serializable;
import java.util.List;

import test.greenDAO.bean.AudioPlayLog;

/**
 * 播放记录上报 请求 Bean
 * */
public class AudioPlayLogRequest implements Serializable {

    public String deviceId;
    public int app;

    //用户id
    public int userId;
    //上报记录时间
    public long uploadTime;
    public String userAgent;

    public int subApp;
    public List<AudioPlayLog> detailList;


    /**
     * Holds the per-play fields of one log entry, but detailList is typed to AudioPlayLog, not to
     * this class.
     */
    public static class DetailListBean {

        //当前播放的专辑ID
        public int albumId;
        public int audioId;
        //开始播放的时间
        public String startedAt;
        //结束播放的时间
        public String endedAt;
        public int length;
        public int breakSecond;
        //当前播放是否是试听
        public boolean audition;
        //专辑是否播完
        public boolean playOver;
        public boolean closeScreen;
        public String playMediaId;
    }
}
