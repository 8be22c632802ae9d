/*
 * Response that wraps a list of GroupInfo forums in data.
 */
package com.ixneren.reader.model;

import com.ixneren.reader.model.base.GroupInfo;

import java.util.List;

public class ForumHot extends BaseBean {
    public List<GroupInfo> data;
}
