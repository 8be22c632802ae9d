/*
 * Holds one CommentList.Comment and the list of CommentList.Comment replies to it.
 */
package com.ixneren.reader.model;

import java.util.List;

public class CommentReplist extends BaseBean {

    public CommentList.Comment comment;

    public List<CommentList.Comment> replylist;

}
