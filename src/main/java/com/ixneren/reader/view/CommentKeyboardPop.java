package com.ixneren.reader.view;

/**
 * The comment input shown over the keyboard; OnCommentListener gets what the user sends.
 */
public class CommentKeyboardPop {

    public interface OnCommentListener {
        void onComment(String content, String auditText);
    }
}
