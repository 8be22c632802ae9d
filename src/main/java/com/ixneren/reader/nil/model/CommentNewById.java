/*
 * Holds one comment's content as a string, with a getter and a setter.
 */
package com.ixneren.reader.nil.model;

public class CommentNewById {
    public String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
