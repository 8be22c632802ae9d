// Stand-in for com.umeng.fb.model.UserReply (Umeng Feedback SDK, not served): a message the user wrote.
package com.umeng.fb.model;

public class UserReply extends Reply {
    public UserReply(String content, String appkey, String userId, String feedbackId) {
        super(content);
    }
}
