/*
 * Public fields for one category group: its id, title and introduction, plus the list of
 * ChannelCategory entries. All are null until assigned.
 */
package com.ixneren.reader.nil.model;

import java.util.List;

public class ClassifyInfo {
    /**
     * 类别数据
     */
    public List<ChannelCategory> categoryData;

    /**
     * 类别Id
     */
    public String id;

    /**
     * 类别标题
     */
    public String titleName;

    /**
     * 频道 简介
     */
    public String introduce;
}
