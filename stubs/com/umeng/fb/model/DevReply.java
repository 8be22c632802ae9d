// Stand-in for com.umeng.fb.model.DevReply (Umeng Feedback SDK, not served): a developer's answer (none comes here).
package com.umeng.fb.model;

public class DevReply extends Reply {
    public DevReply(String content) {
        super(content);
    }
}
