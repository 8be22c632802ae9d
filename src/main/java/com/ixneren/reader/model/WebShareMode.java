package com.ixneren.reader.model;

import com.ixneren.reader.interfaces.Sharable;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;

/**
 * Share content read from plain fields. Every Sharable getter ignores the SHARE_MEDIA argument and
 * returns the same field for every platform. No getter here returns shareTips or share.
 */
public class WebShareMode implements Sharable,Serializable {

    public String sharetitle;
    public String sharecontent;
    public String shareicon;
    public String shareUrl;
    public String shareTips;
    public String share;

    @Override
    public String getShareUrl(SHARE_MEDIA media) {
        return shareUrl;
    }

    @Override
    public String getShareTitle(SHARE_MEDIA media) {
        return sharetitle;
    }

    @Override
    public String getSharedThumb(SHARE_MEDIA media) {
        // The thumbnail comes from shareicon.
        return shareicon;
    }

    @Override
    public String getShareContent(SHARE_MEDIA media) {
        return sharecontent;
    }
}
