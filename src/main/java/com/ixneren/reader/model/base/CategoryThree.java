package com.ixneren.reader.model.base;

/**
 * 三级分类
 */

public class CategoryThree extends BaseCategory {
}
