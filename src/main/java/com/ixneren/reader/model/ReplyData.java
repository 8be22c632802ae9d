/*
 * Response whose data is a list of Comment objects, used for replies.
 */
package com.ixneren.reader.model;

import com.ixneren.reader.model.base.Comment;

import java.util.List;

public class ReplyData extends BaseBean {

  public List<Comment> data;

}
