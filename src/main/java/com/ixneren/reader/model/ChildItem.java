/*
 * Describes one selectable, downloadable child entry of an album: identity and pricing fields plus
 * mutable state for download status, downloaded flag, progress and selection. The getters and
 * setters only read and write the public fields, so the same state can be changed through either
 * route.
 */
package com.ixneren.reader.model;

public class ChildItem {

    public long id;
    public String name;
    public int subscribe;
    public int price;
    public int free;
    public long updateTime;
    /**
     * vip is a String, while subscribe, price and free are ints.
     */
    public String vip;
    public int albumId;
    /**
     * downloadStatus and isDownloaded are separate fields, and no method keeps them in step; each
     * setter call changes only its own field.
     */
    public int downloadStatus;
    public boolean isDownloaded;
    /**
     * mProgress is a plain int, and setmProgress applies no range check.
     */
    public int mProgress;
    /**
     * isSelected starts as false and changes only through setSelected or direct field access.
     */
    public boolean isSelected;

    public int getAlbumId() {
        return albumId;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public int getFree() {
        return free;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    public int getSubscribe() {
        return subscribe;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getVip() {
        return vip;
    }

    public int getmProgress() {
        return mProgress;
    }

    public boolean isDownloaded() {
        return isDownloaded;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public void setDownloaded(boolean downloaded) {
        isDownloaded = downloaded;
    }

    public void setFree(int free) {
        this.free = free;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSubscribe(int subscribe) {
        this.subscribe = subscribe;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setmProgress(int mProgress) {
        this.mProgress = mProgress;
    }
}
