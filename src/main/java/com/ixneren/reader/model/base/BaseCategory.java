/*
 * Shared fields of a category node, extended by each of the three category tiers.
 */
package com.ixneren.reader.model.base;

import java.io.Serializable;

/**
 * 分类基类
 */
public class BaseCategory implements Serializable {
    public int id;
    public String name;
    public int level;   /*分类级别*/
    public int parentId;
}
