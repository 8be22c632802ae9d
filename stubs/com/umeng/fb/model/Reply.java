// Stand-in for com.umeng.fb.model.Reply (Umeng Feedback SDK, not served): one message of a feedback conversation.
package com.umeng.fb.model;

public class Reply {
    private final String mContent;
    private final long mDatetime;

    public Reply(String content) {
        mContent = content;
        mDatetime = System.currentTimeMillis();
    }

    public String getContent() {
        return mContent;
    }

    public long getDatetime() {
        return mDatetime;
    }
}
