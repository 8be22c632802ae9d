/*
 * A user's own bookshelf grouping: id, name, owner id, creation timestamp and a vipFlag.
 */
package com.ixneren.reader.model.base;

/**
 * 书架的分类信息Model
 */

public class BookshelfCategory {
    public int categoryId;
    public long createTimeValue;  // 分类创建时间
    public String name;           // 分类名称
    public int userId;            // 用户Id
    public int vipFlag;

}
