// Stand-in for com.umeng.fb.FeedbackAgent (Umeng Feedback SDK, not served): holds the app's one feedback conversation. Umeng's
// own feedback screen is not part of the app, so asking for it opens nothing.
package com.umeng.fb;

import android.content.Context;

import com.umeng.fb.model.Conversation;

public class FeedbackAgent {
    private static final Conversation sConversation = new Conversation();

    public FeedbackAgent(Context context) {
    }

    public Conversation getDefaultConversation() {
        return sConversation;
    }

    public void startFeedbackActivity() {
    }
}
