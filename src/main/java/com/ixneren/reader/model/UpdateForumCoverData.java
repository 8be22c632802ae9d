/*
 * Response whose data is a single GroupInfo object.
 */
package com.ixneren.reader.model;

import com.ixneren.reader.model.base.GroupInfo;

public class UpdateForumCoverData extends BaseBean {

  public GroupInfo data;

}
