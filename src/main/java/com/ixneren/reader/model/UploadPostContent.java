/*
 * Mutable holder for a post being uploaded, with ids, type, cover, title, background_music and an
 * ordered list of Comment.Content parts; unlike the result classes, it does not extend BaseBean.
 */
package com.ixneren.reader.model;

import com.ixneren.reader.model.base.Comment;

import java.util.ArrayList;

public class UploadPostContent {

    public String topicIds ;
    /**
     * Starts as an empty list, so callers can append parts without a null check.
     */
    public ArrayList<Comment.Content> content = new ArrayList<>();
    public int type;
    public long groupId;
    public long bookId;
    public int typeId;
    public String cover ;
    public int childResourceId;
    public String title ;
    public String background_music;
    public UploadPostContent() {

    }
}
