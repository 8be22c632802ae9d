/*
 * Holds a chapter comment response as a bare list of Comment objects.
 */
package com.ixneren.reader.model;

import com.ixneren.reader.model.base.Comment;

import java.util.List;

/**
 * 章节评论数据
 */
public class ChapterCommentData extends BaseBean {
    public List<Comment> data;
}
