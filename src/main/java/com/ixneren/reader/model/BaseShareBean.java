/*
 * Supplies share title, content, url and thumbnail to the Sharable interface from four public
 * fields.
 */
package com.ixneren.reader.model;

import com.ixneren.reader.interfaces.Sharable;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class BaseShareBean implements Sharable {
    public String shareUrl;
    public String title;
    public String descr;
    public String imageUrl;
    public int shareType;
    public int[] platformType;

    /**
     * Each getter ignores its SHARE_MEDIA argument, so every platform receives the same stored
     * values.
     */
    @Override
    public String getShareTitle(SHARE_MEDIA share_media) {
        return title;
    }

    @Override
    public String getShareContent(SHARE_MEDIA share_media) {
        // Content comes from descr, so a null descr is passed on as null.
        return descr;
    }

    @Override
    public String getShareUrl(SHARE_MEDIA share_media) {
        return shareUrl;
    }

    @Override
    public String getSharedThumb(SHARE_MEDIA share_media) {
        return imageUrl;
    }

}
