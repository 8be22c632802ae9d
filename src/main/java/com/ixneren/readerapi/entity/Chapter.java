/*
 * Holds one chapter's metadata and finds its downloaded file on disk under
 * GlobalConstants.BOOK_PATH, in a folder per book and volume, named by chapter id plus one of the
 * ExtentionList extensions. The static methods take the ids as arguments. getChapterFile and the
 * instance hasDownload read bookId, volumeId and id from the fields, so those must be set first.
 * Equality and hashing use only the chapter id.
 */
package com.ixneren.readerapi.entity;

import com.ixneren.reader.constant.GlobalConstants;
import com.ixneren.readerapi.utils.FileUtils;

import java.io.File;
import java.io.Serializable;

/**
 * One chapter's metadata, plus helpers that locate its downloaded file in the folder
 * getSaveFilePathV2 saves it to.
 */
public class Chapter implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * The order sets precedence: getChapterFile returns the first extension it finds, so a ".k1"
     * file wins over a ".t" file with the same chapter id.
     */
    public static final String[] ExtentionList = new String[]{".k1", ".t"};
    private String id;
    private String name;
    private String wordCount; // 字数
    private boolean chapterSubStatu = false;// 章节订阅状态
    private String chapterPrice;
    private boolean isVIP;// 是否VIP
    private int orderId;
    private boolean isFree; // 是否免费
    private String volumeId; // 卷Id
    private String volumeName; // 卷名字
    private String desc;
    private long lastUpdateDate; // 章节更新时间
    private String bookId; // 书Id

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWordCount() {
        return wordCount;
    }

    public void setWordCount(String wordCount) {
        this.wordCount = wordCount;
    }

    public boolean getChapterSubStatu() {
        return chapterSubStatu;
    }

    /**
     * Boolean.parseBoolean gives true only for "true" in any letter case; null, "1" and "Y" all
     * give false.
     */
    public void setChapterSubStatu(String strChapterSubStatu) {
        this.chapterSubStatu = Boolean.parseBoolean(strChapterSubStatu);
    }

    public String getChapterPrice() {
        return chapterPrice;
    }

    public void setChapterPrice(String chapterPrice) {
        this.chapterPrice = chapterPrice;
    }

    public boolean getIsVIP() {
        return isVIP;
    }

    /**
     * Only "Y" or "y" sets the flag; null and any other text clear it.
     */
    public void setIsVIP(String isVIP) {
        this.isVIP = isVIP != null && isVIP.equalsIgnoreCase("Y");
    }

    public void setIsVIP(boolean isVip) {
        this.isVIP = isVip;
    }

    public void setIsFree(String strFree) {
        this.isFree = Boolean.parseBoolean(strFree);
    }

    /**
     * A chapter is free when the flag is set or the price parses to zero or less, so "0" is free
     * and "5" is not. A null or non-integer price such as "1.5" throws here, is caught, and leaves
     * the default of 1, so the chapter counts as paid unless the flag is set.
     */
    public boolean isFree() {
        int price = 1;
        try {
            price = Integer.valueOf(this.getChapterPrice());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.isFree || price <= 0;
    }

    /**
     * A null or empty volumeId maps to a folder literally named "volume": bookId "b", volumeId ""
     * and chapterId "c" give BOOK_PATH + "/b/volume/c.k1". The path always ends in ".k1"; the
     * lookup methods take only its parent folder and try each extension.
     */
    public static String getSaveFilePathV2(String bookId, String volumeId, String chapterId) {
        String volumeName = (volumeId == null || volumeId.equals("")) ? "volume" : volumeId;
        return GlobalConstants.BOOK_PATH + "/" + bookId + "/" + volumeName + "/" + chapterId + ".k1";
    }

    /**
     * * 删除章节文件
     *
     * @param bookId
     * @param volumeId
     * @param chapterId
     */
    public static void removeChapterFile(String bookId, String volumeId, String chapterId) {
        // Looks in the folder getSaveFilePathV2 saves to and deletes every listed extension that exists.
        String path = new File(getSaveFilePathV2(bookId, volumeId, chapterId)).getParent();


        for (int i = 0; i < ExtentionList.length; i++) {
            if (FileUtils.isFileExist(path, chapterId + ExtentionList[i])) {
                FileUtils.deleteFile(path, chapterId + ExtentionList[i]);
            }
        }
    }

    /**
     * Static form of hasDownload for callers that hold only ids. It returns true as soon as the
     * file exists with any listed extension.
     */
    public static boolean hasDownload(String bookId, String volumeId, String mChapterId) {
        String path = new File(getSaveFilePathV2(bookId, volumeId, mChapterId)).getParent();
        boolean has = false;
        for (int i = 0; i < ExtentionList.length; i++) {
            if (FileUtils.isFileExist(path, mChapterId + ExtentionList[i])) {
                has = true;
                break;
            }
        }
        return has;
    }

    /**
     * Chapters are equal by id only, so two with the same id match even if every other field
     * differs. A chapter with a null id equals nothing but itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj != null && obj instanceof Chapter) {
            Chapter other = (Chapter) obj;
            if (this.id != null) {
                return this.id.equals(other.id);
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: equal ids give equal hashes, and a null id falls back to the
        // identity hash, matching the identity-only equality of that case.
        return id != null ? id.hashCode() : super.hashCode();
    }

    public void setVolumeId(String volumeId) {
        this.volumeId = volumeId;
    }

    public void setVolumeName(String volumeName) {
        this.volumeName = volumeName;
    }

    public String getVolumeName() {
        return volumeName;
    }

    public String getVolumeId() {
        return volumeId;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public void setLastUpdateDate(long lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public long getLastUpdateDate() {
        return lastUpdateDate;
    }

    /**
     * Returns the file for the first extension in ExtentionList that exists, or null when none
     * does, using this chapter's bookId, volumeId and id fields.
     */
    public File getChapterFile() {
        String path = new File(getSaveFilePathV2(bookId, volumeId, id)).getParent();
        int suffix = -1;
        for (int i = 0; i < ExtentionList.length; i++) {
            if (FileUtils.isFileExist(path, this.id + ExtentionList[i])) {
                suffix = i;
                break;
            }
        }
        if (suffix != -1) {
            return new File(path, this.id + ExtentionList[suffix]);
        }
        return null;
    }

    /**
     * Makes the same check as the static hasDownload, using this chapter's own bookId, volumeId
     * and id.
     */
    public boolean hasDownload() {
        String path = new File(getSaveFilePathV2(bookId, volumeId, id)).getParent();
        boolean has = false;
        for (int i = 0; i < ExtentionList.length; i++) {
            if (FileUtils.isFileExist(path, this.id + ExtentionList[i])) {
                has = true;
                break;
            }
        }
        return has;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getBookId() {
        return bookId;
    }

    @Override
    public String toString() {
        return "Chapter{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", wordCount='" + wordCount + '\'' +
                ", chapterSubStatu=" + chapterSubStatu +
                ", chapterPrice='" + chapterPrice + '\'' +
                ", isVIP=" + isVIP +
                ", orderId=" + orderId +
                ", isFree=" + isFree +
                ", volumeId='" + volumeId + '\'' +
                ", volumeName='" + volumeName + '\'' +
                ", desc='" + desc + '\'' +
                ", lastUpdateDate=" + lastUpdateDate +
                ", bookId='" + bookId + '\'' +
                '}';
    }
}
