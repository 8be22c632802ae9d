/*
 * Read-only record of one book comment, with its ids, flags, counts and timestamps exposed only
 * through getters. Most flags are ints rather than booleans, format being the single boolean, and
 * the two time fields are longs. The nested marks object carries the poster's display data and
 * book name.
 */
package com.ixneren.readerapi.beans;

public class BookCommentBean {

    private int child_resource_id; //回复评论的ID
    private int content_id;
    private long created_at;
    private boolean format;
    private int group_id;
    private int id;
    private int is_author;
    private int is_enabled;
    private int is_long;
    private int is_prime;
    private int is_top;
    private int last_author_reply_id;
    private long last_reply_date;
    /**
     * Holds the poster's avatar, nickname, level and book name; stays null unless set.
     */
    private BookCommentMarksBean marks;
    private int platform_id;
    private int reply_count;
    /**
     * An int here, whereas Banner, BookInfo and BookDetailsInfo keep book ids as strings.
     */
    private int book_id;
    private int state_id;
    private String summary;
    private int targetId;
    private String title;
    private int type_id;
    private int user_id;

    public int getChild_resource_id() {
        return child_resource_id;
    }

    public int getContent_id() {
        return content_id;
    }

    public long getCreated_at() {
        return created_at;
    }

    public boolean isFormat() {
        return format;
    }

    public int getGroup_id() {
        return group_id;
    }

    /**
     * Comment id, distinct from child_resource_id, which refers to the comment being replied to.
     */
    public int getId() {
        return id;
    }

    public int getIs_author() {
        return is_author;
    }

    public int getIs_enabled() {
        return is_enabled;
    }

    public int getIs_long() {
        return is_long;
    }

    public int getIs_prime() {
        return is_prime;
    }

    public int getIs_top() {
        return is_top;
    }

    public int getLast_author_reply_id() {
        return last_author_reply_id;
    }

    public long getLast_reply_date() {
        return last_reply_date;
    }

    public BookCommentMarksBean getMarks() {
        return marks;
    }

    public int getPlatform_id() {
        return platform_id;
    }

    public int getReply_count() {
        return reply_count;
    }

    public int getBook_id() {
        return book_id;
    }

    public int getState_id() {
        return state_id;
    }

    public String getSummary() {
        return summary;
    }

    public int getTargetId() {
        return targetId;
    }

    public String getTitle() {
        return title;
    }

    public int getType_id() {
        return type_id;
    }

    public int getUser_id() {
        return user_id;
    }

}
