/*
 * Base for book beans. Any BaseInfo or LastUpdateChapter field may be null after parsing, and each
 * getter returns the field or a new empty object. The empty object is not stored, so each call on
 * a null field gives a fresh instance and changes to it are lost.
 */
package com.ixneren.reader.model.base;

import app.common.base.util.model.data.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BookBaseBean extends BaseEntity implements Serializable {

    public long bookId;
    /**
     * 书名
     */
    public String bookName;

    /**
     * 作者笔名
     */
    public String authorPenName;
    /**
     * 作品类型
     */
    public BaseInfo bookClass;

    /**
     * 授权类型
     */
    public BaseInfo authLevel;

    /**
     * 作品渠道
     */
    public BaseInfo bookChannel;

    /**
     * For example, with bookClass null, two calls return two different empty BaseInfo objects.
     */
    public BaseInfo getBookClass() {
        return (bookClass != null) ? bookClass : new BaseInfo();
    }

    public BaseInfo getAuthLevel() {
        return (authLevel != null) ? authLevel : new BaseInfo();
    }

    public BaseInfo getBookChannel() {
        return (bookChannel != null) ? bookChannel : new BaseInfo();
    }


    /**
     * 作品类别
     */
    public BaseInfo bookCategory;

    public BaseInfo getBookCategory() {
        return (bookCategory != null) ? bookCategory : new BaseInfo();
    }

    /**
     * 是否重大更新
     */
    public BaseInfo isChoice;
    public BaseInfo getIsChoice(){
        return (isChoice != null) ? isChoice : new BaseInfo();
    }

    /**
     * 是否Vip作品
     */
    public BaseInfo isVIP;

    public BaseInfo getIsVIP() {
        return (isVIP != null) ? isVIP : new BaseInfo();
    }



    /**
     * 最后一次更新信息
     */
    public LastUpdateChapter lastUpdateChapter;

    /**
     * Same fallback pattern, but with an empty LastUpdateChapter instead of a BaseInfo.
     */
    public LastUpdateChapter getLastUpdateChapter() {
        return (lastUpdateChapter != null) ? lastUpdateChapter : new LastUpdateChapter();
    }

    public BaseInfo bookStatus;

    public BaseInfo getBookStatus() {
        return (bookStatus != null) ? bookStatus : new BaseInfo();
    }


    /**
     * 作品状态 （连载 完结）
     */
    @SerializedName(value = "status")
    public BaseInfo statusX;

    /**
     * statusX is filled from the JSON key status, so this getter returns that object, separate
     * from bookStatus.
     */
    public BaseInfo getStatusX() {
        return (statusX != null) ? statusX : new BaseInfo();
    }


}
