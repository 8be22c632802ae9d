/*
 * Plain page of comments with a page stamp and a total comment count.
 */
package com.ixneren.reader.model;

import com.ixneren.reader.model.base.Comment;

import java.util.List;

public class HotCommentAreaData {
    public long pagestamp;
    public int   commentcount;
    public List<Comment> commentlist;
}
