// Stand-in for com.umeng.fb.model.Conversation (Umeng Feedback SDK, not served): the feedback conversation kept on the device.
// Umeng's feedback server cannot be had, so syncing sends nothing and receives no answer.
package com.umeng.fb.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Conversation {
    private final List<Reply> mReplies = new ArrayList<>();

    public void addUserReply(String content) {
        mReplies.add(new UserReply(content, null, null, null));
    }

    public List<Reply> getReplyList() {
        return mReplies;
    }

    public void sync(SyncListener listener) {
        if (listener != null) {
            listener.onSendUserReply(Collections.<Reply>emptyList());
            listener.onReceiveDevReply(Collections.<DevReply>emptyList());
        }
    }

    public interface SyncListener {
        void onSendUserReply(List<Reply> replyList);

        void onReceiveDevReply(List<DevReply> replyList);
    }
}
