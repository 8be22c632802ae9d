/*
 * Serializable set of counters for one item keyed by id, each kept as a long, plus a chapter's id
 * and name.
 */
package com.ixneren.reader.model.base;

import java.io.Serializable;

public class CountInfoBean implements Serializable {
    public int id;
    public long favoriteCount;
    public long subscriptionCount;
    public long commentCount;
    public long rewardCount;
    public long giftCount;
    public long recommentTicket;
    public long othorRewardCount;
    public long updateWordCount;
    public long pv;
    public long uv;
    public long chapterId;
    public String chapterName;

}
