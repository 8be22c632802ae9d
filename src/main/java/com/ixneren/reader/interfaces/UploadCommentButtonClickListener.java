package com.ixneren.reader.interfaces;

/**
 * Called by the comment editor with the text the user sends.
 */
public interface UploadCommentButtonClickListener {
    void send(String content);
}
