/*
 * Top category tier; child holds its second-tier categories.
 */
package com.ixneren.reader.model.base;

import java.util.ArrayList;

/**
 * 一级分类
 */

public class CategoryFirst extends BaseCategory {
    public ArrayList<CategorySecond> child;
}
