/*
 * Returns a Comment as data next to the BaseBean status fields.
 */
package com.ixneren.reader.model;

import com.ixneren.reader.model.base.Comment;

public class AddCommentResult extends BaseBean {
    public Comment data;
}
