/*
 * Response for a post edit: data is itself a BaseBean, and its own data holds the resulting
 * Comment.
 */
package com.ixneren.reader.model;

import com.ixneren.reader.model.base.Comment;

public class EditPostResult extends BaseBean  {

    public Result data;

    public static class Result extends BaseBean {

        public Comment data;

    }
}
