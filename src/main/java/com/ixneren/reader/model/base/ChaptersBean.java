/*
 * Serializable row of a book's chapter list. It holds identity, neighbouring chapter ids, price,
 * status and free-access data.
 */
package com.ixneren.reader.model.base;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 书籍详情-目录-cell
 */

public class ChaptersBean implements Serializable {

    public String chapterName;
    public long chapterId;
    public BaseInfo isVIP;
    @SerializedName("status")
    public BaseInfo statusX;
    public int line_number;
    public long publishDate;
    public int free;
    public int subscribe;              // 是否为已订阅的章节
    public long lastChapterId;
    public long nextChapterId;
    public long offset;
    public int price;                  // 章节价格
    public int wordCount;
    public long updateTime;
    /**
     * Typed Object, so Gson stores whatever JSON shape arrives without conversion.
     */
    public Object vipLimitFree;        // 是否是会员限免章节
    public double chapterIndex;
    public int code;
    public int originalPrice;          // 原价
    public long freeEndTime;           // 章节限免结束时间


    /**
     * Returns a new empty BaseInfo when isVIP is null, without storing it, so edits to that object
     * are lost on the next call.
     */
    public BaseInfo getIsVip() {
        return isVIP == null ? new BaseInfo() : isVIP;
    }

    /**
     * Same null fallback as getIsVip; the new BaseInfo is never kept in statusX.
     */
    public BaseInfo getStatusX() {
        return statusX == null ? new BaseInfo() : statusX;
    }

    /**
     * 章节状态是否为已经发表
     */
    public boolean hasPublished() {
        // Reads the raw field, so a null status gives false. Ids 1 and 2 count as published; for
        // example, 3 gives false.
        return statusX != null && (statusX.id == 1 || statusX.id == 2);
    }

}
