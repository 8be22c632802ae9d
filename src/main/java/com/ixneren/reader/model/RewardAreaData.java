/*
 * One page of reward comments, plus the top reward comment, a total comment count and a pagestamp
 * for paging.
 */
package com.ixneren.reader.model;

import com.ixneren.reader.model.base.Comment;

import java.util.List;

public class RewardAreaData {

  public List<Comment> commentlist;
  public Comment maxreward;
  public int commentcount;
  public long pagestamp;
}
