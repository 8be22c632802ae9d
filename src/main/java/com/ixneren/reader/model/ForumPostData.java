/*
 * Response with a page of Comment posts in data, which starts empty, and a separate
 * noticeThreadLists that starts null.
 */
package com.ixneren.reader.model;

import com.ixneren.reader.model.base.Comment;

import java.util.ArrayList;
import java.util.List;

public class ForumPostData extends BaseBean{
    public List<Comment> data = new ArrayList<>();

    public List<Comment> noticeThreadLists;
}
