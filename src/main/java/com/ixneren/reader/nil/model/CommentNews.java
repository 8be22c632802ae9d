/*
 * Holds one comment as strings for the author id, user nickname, content, user id and isAuthor,
 * plus an int page_total. Every field is public with both a getter and a setter.
 */
package com.ixneren.reader.nil.model;

public class CommentNews {
    public String auhor_id;
    public String user_nickname;
    public String content;
    public String user_id;
    /**
     * page_total is the only int field, so it is 0 when never set, while the string fields stay
     * null.
     */
    public int page_total;
    /**
     * isAuthor is a string rather than a boolean, so callers compare its text.
     */
    public String isAuthor;

    public String getAuhor_id() {
        return auhor_id;
    }

    public void setAuhor_id(String auhor_id) {
        this.auhor_id = auhor_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getPage_total() {
        return page_total;
    }

    public void setPage_total(int page_total) {
        this.page_total = page_total;
    }

    public String getIsAuthor() {
        return isAuthor;
    }

    public void setIsAuthor(String isAuthor) {
        this.isAuthor = isAuthor;
    }
}
