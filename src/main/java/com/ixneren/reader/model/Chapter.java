/*
 * Describes one chapter entry through public fields with matching getters and setters; each getter
 * only returns its field and each setter only assigns it, with no checks.
 */
package com.ixneren.reader.model;

public class Chapter {
    public String id;
    public String name;
    /**
     * isVip, chapterPrice and wordCount are Strings while isFree and isSub are booleans, so VIP,
     * price and word count must be parsed or compared as text.
     */
    public String isVip;
    public String chapterPrice;
    public boolean isFree;
    public boolean isSub;
    public String wordCount;
    public long lastUpdateDate;

    public String getChapterPrice() {
        return chapterPrice;
    }

    public String getId() {
        return id;
    }

    public String getIsVip() {
        return isVip;
    }

    public long getLastUpdateDate() {
        return lastUpdateDate;
    }

    public String getName() {
        return name;
    }

    public String getWordCount() {
        return wordCount;
    }

    public boolean isFree() {
        return isFree;
    }

    public boolean isSub() {
        return isSub;
    }

    public void setChapterPrice(String chapterPrice) {
        this.chapterPrice = chapterPrice;
    }

    /**
     * The boolean setters drop the is prefix in their names (setFree, setSub) but still write the
     * isFree and isSub fields.
     */
    public void setFree(boolean free) {
        this.isFree = free;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    public void setLastUpdateDate(long lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSub(boolean sub) {
        this.isSub = sub;
    }

    public void setWordCount(String wordCount) {
        this.wordCount = wordCount;
    }
}
