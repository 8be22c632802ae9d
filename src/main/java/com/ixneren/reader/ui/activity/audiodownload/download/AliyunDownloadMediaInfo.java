/*
 * Holds one chapter download's state. The object is shared by AliyunDownloadManager's lists, its
 * transfer threads and DatabaseManager's rows, through plain getters and setters with no locking.
 */
package com.ixneren.reader.ui.activity.audiodownload.download;

import com.aliyun.player.source.VidAuth;

/**
 * One chapter download: which album and chapter, its VOD source, where the file goes, and how far
 * it has come. A row of the download table (DatabaseManager).
 */
public class AliyunDownloadMediaInfo {

    /**
     * DatabaseManager stores the ordinal, so saved rows keep their meaning only while the existing
     * states keep their order; an unknown ordinal reads back as Idle.
     */
    public enum Status {
        Idle, Wait, Start, Stop, Complete, Error, Delete
    }

    /**
     * Row id in the table: set after an insert or when the row is read back, and 0 before that.
     */
    private long id;
    private int mAlbumId;
    private int mAudioID;
    private VidAuth vidAuth;
    /**
     * Kept apart from vidAuth so a row can store the vid without the token; setVidAuth keeps the
     * two in step.
     */
    private String vid;
    private String title;
    private String coverUrl;
    private String quality;
    private String format;
    private int duration;
    /**
     * Bytes written by the transfer.
     */
    private long size;
    /**
     * Whole percent from 0 to 100, as the transfer computes it.
     */
    private int progress;
    private String savePath;
    /**
     * Starts as Idle; a transfer keeps reading only while the status is Start.
     */
    private Status status = Status.Idle;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getmAlbumId() {
        return mAlbumId;
    }

    public void setmAlbumId(int albumId) {
        this.mAlbumId = albumId;
    }

    public int getmAudioID() {
        return mAudioID;
    }

    public void setmAudioID(int audioId) {
        this.mAudioID = audioId;
    }

    public VidAuth getVidAuth() {
        return vidAuth;
    }

    public void setVidAuth(VidAuth vidAuth) {
        this.vidAuth = vidAuth;
        this.vid = vidAuth == null ? null : vidAuth.getVid();
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
