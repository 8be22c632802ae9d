/*
 * Implementers answer for each SHARE_MEDIA value, so the same item can show different text on each
 * platform.
 */
package com.ixneren.reader.interfaces;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 可分享的内容：每个平台的标题、文字、链接和缩略图
 */
public interface Sharable {

    String getShareTitle(SHARE_MEDIA media);

    String getShareContent(SHARE_MEDIA media);

    String getShareUrl(SHARE_MEDIA media);

    String getSharedThumb(SHARE_MEDIA media);
}
