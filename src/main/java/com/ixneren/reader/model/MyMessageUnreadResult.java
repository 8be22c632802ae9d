/*
 * Wraps unread-message counters split by source, each with its own count and newest-time field,
 * and exposes the overall unread total.
 */
package com.ixneren.reader.model;

public class MyMessageUnreadResult extends BaseBean {
    public UnreadMessageData data;
    /**
     * Returns data.totalNum, or 0 when data is null. For example, a response with no data yields 0
     * instead of throwing a NullPointerException.
     */
    public int getUnreadMsgCount() {
        if (data != null) {
            return data.totalNum;
        }
        return 0;
    }

    public static class UnreadMessageData {
        public int totalNum; // 未读消息总数
        public String msgTotal; // 消息总数

        public int userId;

        public long newTime;

        public int interactionNum; // 书友互动消息—未读消息数
        public long interactionNewTime;

        public int authorNum; // 作者动态消息—未读消息数
        public long authorNewTime; // 作者动态消息—发表时间
        public String authorNewContent; // 作者动态消息—最新的一条消息

        public int systemNum; // 系统消息—未读消息数
        public long systemNewTime; // 系统消息发表时间

        public String noticeTotal; // 系统消息—活动文章

        public int giftNum;
        public long giftNewTime; // 礼品赠送消息发表时间
        public String giftNewContent;

        public int platformNum;
        public long platformNewTime; //平台消息—发布时间
    }
}
