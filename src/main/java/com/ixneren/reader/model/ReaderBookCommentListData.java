/*
 * Unlike most types here, this one does not extend BaseBean. It holds a page of comments plus a
 * pagestamp.
 */
package com.ixneren.reader.model;

import com.ixneren.reader.model.base.Comment;

import java.util.List;

public class ReaderBookCommentListData {

  public List<Comment> commentList;
  public long pagestamp;
  //试读点评列表 翻页用
}
