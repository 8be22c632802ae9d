/*
 * The replies reuse ReaderPageData's inner Comment type, and this type does not extend BaseBean.
 */
package com.ixneren.reader.model;

import java.util.List;

public class ReaderReplyListData {

  public List<ReaderPageData.Comment> replyList;
  public long pagestamp;
  //回复列表翻页用
}
