/*
 * Sends a chapter comment when the comment box passes its text. It shows the activity's dialog,
 * builds a form map from the activity's book id, the captured event's chapter id and fixed type
 * and background values, and hands it to the presenter's postComment.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.interfaces.UploadCommentButtonClickListener;
import com.ixneren.reader.support.ReaderMainClickContentEvent;

import java.util.HashMap;
import java.util.Map;

public class ReaderMainActivity$15 implements UploadCommentButtonClickListener {
    public final ReaderMainActivity this$0;
    /**
     * The click event is captured when the listener is created.
     */
    public final ReaderMainClickContentEvent val$event;

    public ReaderMainActivity$15(ReaderMainActivity this$0, ReaderMainClickContentEvent event) {
        this.this$0 = this$0;
        val$event = event;
    }

    @Override 
    public void send(String content) {
        this.this$0.showDialog();

        Map<String,String> params = new HashMap<>();
        params.put("typeId","1");
        params.put("bookId"     ,this.this$0.bookId+"");
        params.put("content"    ,content);
        // The chapter id comes from the captured event, not from whatever chapter the activity
        // shows later.
        params.put("childResourceId",val$event.chapterId+"");
        params.put("backgroundType","0");
        this.this$0.mPresent.postComment(params);
    }
}
