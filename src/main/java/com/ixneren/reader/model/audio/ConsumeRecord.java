/*
 * Adds the album name, a description, the two paid amounts kbPayAmount and couponPayAmount with
 * their unit text, and createTime to the inherited record fields. Each value is kept as the server
 * sent it.
 */
package com.ixneren.reader.model.audio;

import com.ixneren.reader.model.ConsumeRecordResult;

/**
 * 音频订阅消费记录
 */
public class ConsumeRecord extends ConsumeRecordResult.DataBean {
    public String albumName;
    public String desc;
    public int kbPayAmount;
    public int couponPayAmount;
    public long createTime;
    public String kbUnit;

    public String getAlbumName() {
        return albumName;
    }

    public String getDesc() {
        return desc;
    }

    public int getKbPayAmount() {
        return kbPayAmount;
    }

    public int getCouponPayAmount() {
        return couponPayAmount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getKbUnit() {
        return kbUnit;
    }
}
